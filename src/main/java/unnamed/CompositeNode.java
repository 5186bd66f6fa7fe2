package unnamed;

import java.util.ArrayList;

public class CompositeNode extends TreeNode{

    public static boolean verbose;
    protected ArrayList<TreeNode> children2;

    public ArrayList<TreeNode> getChildren2(){
        return children2;
    }

    public void setChildren(ArrayList<TreeNode> children){
        children2 = children;
    }
}
