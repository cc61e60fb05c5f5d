// Stand-in for the game's ClientPacketListener: the client's side of its connection to a server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
