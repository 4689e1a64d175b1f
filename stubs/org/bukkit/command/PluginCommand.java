// Stand-in for the Bukkit 1.8 API (see README).
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; false from it means a wrong use, answered with the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission check runs first and an exception from the executor is not
		// wrapped.
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage("/" + label);
		}
		return done;
	}
}
