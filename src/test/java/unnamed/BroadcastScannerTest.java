/*
 * Checks BroadcastScanner against two local UDP sockets. The scanner runs as a thread and sends a
 * six-byte probe, all zero bytes, to port 20000 on 127.0.0.1. Then both sockets reply, and the
 * test stops the scanner. Each replying address must yield exactly one HostInfo, decoded from
 * three little-endian shorts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class BroadcastScannerTest {

    // three little-endian shorts: game bitmask, port, player count
    private static byte[] reply (int mask, int port, int players) {
        // Each value is split low byte first; for example, 27015 is 0x6987, so it becomes 0x87
        // then 0x69.
        return new byte[] { (byte) mask, (byte) (mask >> 8), (byte) port, (byte) (port >> 8), (byte) players, (byte) (players >> 8) };
    }

    @Test
    void scanCollectsOneHostPerRepliesSenderUntilStopped () throws Exception {
        try (DatagramSocket first = new DatagramSocket(20000, InetAddress.getByName("127.0.0.1"));
             DatagramSocket second = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            // Without the timeout, a scanner that never probes would hang the test on receive.
            first.setSoTimeout(5000);
            BroadcastScanner scanner = new BroadcastScanner();
            scanner.start();

            DatagramPacket probe = new DatagramPacket(new byte[16], 16);
            first.receive(probe);
            assertArrayEquals(new byte[6], Arrays.copyOf(probe.getData(), probe.getLength()));

            SocketAddress scannerAddress = probe.getSocketAddress();
            byte[] firstReply = reply(0x0102, 27015, 300);
            first.send(new DatagramPacket(firstReply, 6, scannerAddress));
            // The same reply is sent twice from one sender; expecting two hosts in all shows the
            // duplicate is not recorded again.
            first.send(new DatagramPacket(firstReply, 6, scannerAddress));
            second.send(new DatagramPacket(reply(4, 20001, 7), 6, scannerAddress));

            Thread.sleep(1000);
            scanner.stopped = true;
            // The bounded join plus isAlive check proves that setting the flag actually ends the
            // thread.
            scanner.join(10000);
            assertFalse(scanner.isAlive());

            assertEquals(2, scanner.hosts.size());
            // Index order is expected to follow the order in which replies were sent.
            HostInfo a = scanner.hosts.get(0);
            HostInfo b = scanner.hosts.get(1);
            assertNotEquals(a.getHostName(), b.getHostName());
            assertArrayEquals(new int[] { 0x0102, 27015, 300 }, new int[] { a.getGameMask(), a.getPort(), a.getPlayerCount() });
            assertArrayEquals(new int[] { 4, 20001, 7 }, new int[] { b.getGameMask(), b.getPort(), b.getPlayerCount() });
        }
    }
}
