/*
 * Holds a node's child tree nodes in a list that is read and replaced through its accessors.
 */
package unnamed;

import java.util.ArrayList;

public class CompositeNode extends TreeNode{

    public static boolean verbose;
    protected ArrayList<TreeNode> children;

    /**
     * Returns the stored list itself, so changes made by callers change this node's children.
     */
    public ArrayList<TreeNode> getChildren(){
        return children;
    }

    public void setChildren(ArrayList<TreeNode> children){
        this.children = children;
    }
}
