/*
 * Its only member is a static counter that every instance and subclass shares.
 */
package unnamed;

public class TreeNode {

    public static int flowCount;
}
