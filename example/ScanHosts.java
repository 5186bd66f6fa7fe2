/*
 * Example: finds game hosts with BroadcastScanner and puts them into a server tree.
 * Run after building: java -cp target/classes example/ScanHosts.java
 */

import java.util.ArrayList;

import unnamed.BroadcastScanner;
import unnamed.CompositeNode;
import unnamed.HostInfo;
import unnamed.ServerEntry;
import unnamed.TreeNode;

public class ScanHosts {

    public static void main (String[] args) throws InterruptedException {
        BroadcastScanner scanner = new BroadcastScanner();
        scanner.start();
        // Three seconds is the whole window in which the scanner can collect replies.
        Thread.sleep(3000);
        // The scanner is stopped through its public flag, then joined, so the loop below reads a
        // host list that the finished thread no longer changes.
        scanner.stopped = true;
        scanner.join();

        ArrayList<TreeNode> servers = new ArrayList<>();
        for (HostInfo host : scanner.hosts) {
            System.out.println("Host " + host.getHostName() + ": game mask " + host.getGameMask()
                    + ", port " + host.getPort() + ", players " + host.getPlayerCount());
            // Each reply becomes an enabled, active ServerEntry labelled with the host's name;
            // because it is added to a list of TreeNode, ServerEntry must be a TreeNode subtype.
            ServerEntry entry = new ServerEntry();
            entry.setLabel(host.getHostName());
            entry.setEnabled(true);
            entry.setActive(true);
            servers.add(entry);
        }

        CompositeNode tree = new CompositeNode();
        tree.setChildren(servers);
        System.out.println("Servers in tree: " + tree.getChildren().size());
    }
}
