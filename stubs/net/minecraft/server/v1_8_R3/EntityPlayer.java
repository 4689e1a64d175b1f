// Stand-in for the server's own player (see README): only the field the plug-in reads.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

	public int ping;
}
