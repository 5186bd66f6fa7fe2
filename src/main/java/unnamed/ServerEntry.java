package unnamed;

public class ServerEntry extends TreeNode {

    private boolean enabled;
    private String label3;
    private boolean active;

    public void setEnabled(boolean left2) {
        enabled = left2;
    }

    public void setLabel3(String right2) {
        label3 = right2;
    }

    public void setActive(boolean state) {
        active = state;
    }
}
