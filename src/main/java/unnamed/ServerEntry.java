/*
 * Extends TreeNode with an enabled flag, a label and an active flag, each set through its own
 * setter.
 */
package unnamed;

public class ServerEntry extends TreeNode {

    private boolean enabled;
    private String label;
    private boolean active;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setActive(boolean state) {
        active = state;
    }
}
