package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BroadcastScanner extends Thread {

    private DatagramSocket socket;
    public volatile boolean stopped;
    public volatile ArrayList<HostInfo> hosts;

    private static final String  broadcastAddress = "".intern();

    public BroadcastScanner () {
        try { this.socket = new DatagramSocket(); }
        catch (SocketException ex) { Logger.getLogger(BroadcastScanner.class.getName()).log(Level.SEVERE, null, ex); }
    }

    @Override
    public void run () {
        hosts = new ArrayList<>();
        sendProbe();
        receiveReplies();
        close();
    }

    public void sendProbe () {
        try {
            // 6 zeroes
            byte[] data = new byte[6];
            for (int i = 0; i < data.length; i++) {
                data[i] = 0;
            }

            InetAddress address =  InetAddress.getByName(broadcastAddress);
            DatagramPacket probe = new DatagramPacket(data, data.length, address, 20000);

            // send the packet
            socket.send(probe);
        }
        catch (UnknownHostException ex) { Logger.getLogger(BroadcastScanner.class.getName()).log(Level.SEVERE, null, ex); }
        catch (IOException ex) { Logger.getLogger(BroadcastScanner.class.getName()).log(Level.SEVERE, null, ex); }
    }

    public void receiveReplies () {
        // keep listening for replies
        try {
            socket.setSoTimeout(4000);

            // loop, not recurse, so that a long scan does not overflow the stack
            while (true) {
                // check if the thread has been stopped
                if (stopped) { return; }

                try {
                    // 6 bytes - 3 shorts - 1: game bitmask, 2: port, 3: player count
                    byte[] data = new byte[6];

                    // receive the data
                    DatagramPacket replyPacket = new DatagramPacket(data, data.length);
                    socket.receive(replyPacket);

                    // read the data
                    BinaryReader in = new BinaryReader(new ByteArrayInputStream(data));

                    // create a host info object
                    HostInfo host = new HostInfo();
                    host.setHostName(replyPacket.getAddress().getHostName());
                    host.setGameMask(in.readShort() & 0xFFFF);
                    host.setPort(in.readShort() & 0xFFFF);
                    host.setPlayerCount(in.readShort() & 0xFFFF);

                    // insert host in a copy of the hosts array, so that a reader never sees a list that is changing
                    if (!containsHost(host)) { ArrayList<HostInfo> copy = new ArrayList<>(hosts); copy.add(host); hosts = copy; }
                }
                catch (IOException ex) { /* timeout or unreadable reply: keep listening */ }
            }
        }
        catch (SocketException ex) { Logger.getLogger(BroadcastScanner.class.getName()).log(Level.SEVERE, null, ex); }
    }

    private boolean containsHost(HostInfo host) {
        for (HostInfo hostInfo : hosts) {
            if (hostInfo.getHostName().equals(host.getHostName())) {
                return true;
            }
        }
        return false;
    }

    public void close () {
        socket.close();
    }
}
