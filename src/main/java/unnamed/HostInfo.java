/*
 * Mutable holder for one answering host: its name, game mask, port and player count. Each field is
 * stored and returned unchanged through a plain setter and getter, with no checks.
 */
package unnamed;

public class HostInfo {

    private String hostName;
    private int gameMask;
    private int port;
    private int playerCount;

    public String getHostName () {
        return hostName;
    }

    public void setHostName (String hostName) {
        this.hostName = hostName;
    }

    public int getGameMask () {
        return gameMask;
    }

    public void setGameMask (int gameMask) {
        this.gameMask = gameMask;
    }

    public int getPort () {
        return port;
    }

    public void setPort (int port) {
        this.port = port;
    }

    public int getPlayerCount () {
        return playerCount;
    }

    public void setPlayerCount (int playerCount) {
        this.playerCount = playerCount;
    }
}
