package de.jaldatia.varo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** The stand-in server's console for a test: every run loads the server and the plug-in anew, as a fresh start does, so no static state is left from another run. */
final class Console {

	final File folder;

	/** config: the test's own config.yml, or null for none. */
	Console(String config) throws Exception {
		folder = Files.createTempDirectory("varo").toFile();
		if (config != null) {
			File file = new File(folder, "plugins/Varo/config.yml");
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Starts the server, feeds it the lines and returns what it printed. */
	String run(String... lines) throws Exception {
		// The server's classes and SnakeYAML are the only code the fresh loader can see.
		URL[] classpath = { StandInServer.class.getProtectionDomain().getCodeSource().getLocation(), Yaml.class.getProtectionDomain().getCodeSource().getLocation() };
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// The parent of the system loader leaves out the test classpath, so these classes load
		// anew each run, with fresh static fields.
		try (URLClassLoader loader = new URLClassLoader(classpath, ClassLoader.getSystemClassLoader().getParent())) {
			Object server = loader.loadClass(StandInServer.class.getName()).getConstructor(File.class).newInstance(folder);
			Method handle = server.getClass().getMethod("handle", String.class);
			for (String line : lines) {
				handle.invoke(server, line);
			}
		} finally {
			// System.out is restored even when a line throws, so later tests print normally.
			System.setOut(console);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	static String feed(String config, String... lines) throws Exception {
		return new Console(config).run(lines);
	}

	static int count(String out, String line) {
		// Quote makes the brackets literal and limit -1 keeps trailing pieces, so "a[x]b[x]"
		// counts "[x]" twice.
		return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
	}
}
