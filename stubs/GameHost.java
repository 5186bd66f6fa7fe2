/*
 * Stand-in for a game host (the game's server is not rebuilt here).
 * Run: java stubs/GameHost.java MASK PORT PLAYERS
 * Listens on UDP port 20000 on the loopback address only and answers every
 * probe with MASK, PORT and PLAYERS as three little-endian shorts, until stopped.
 */

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class GameHost {

    public static void main (String[] args) throws Exception {
        byte[] reply = new byte[6];
        for (int i = 0; i < 3; i++) {
            int value = Integer.parseInt(args[i]);
            reply[2 * i] = (byte) value;
            reply[2 * i + 1] = (byte) (value >> 8);
        }
        try (DatagramSocket socket = new DatagramSocket(20000, InetAddress.getLoopbackAddress())) {
            System.out.println("Game host stand-in listening on " + socket.getLocalSocketAddress());
            while (true) {
                DatagramPacket probe = new DatagramPacket(new byte[6], 6);
                socket.receive(probe);
                socket.send(new DatagramPacket(reply, reply.length, probe.getSocketAddress()));
            }
        }
    }
}
