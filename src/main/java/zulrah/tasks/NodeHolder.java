package zulrah.tasks;

/**
 * Holds one TreeNode, possibly null. There is no setter, so the node never changes after
 * construction.
 */
public class NodeHolder {
    private TreeNode node;

    public TreeNode getNode() {
        return this.node;
    }

    public NodeHolder(final TreeNode node) {
        this.node = node;
    }
}
