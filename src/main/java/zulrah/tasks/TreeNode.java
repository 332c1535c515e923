package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in a ZulrahPhase tree. The parent is fixed at construction, so a node cannot be moved to
 * another parent.
 */
public class TreeNode {

    private final ZulrahPhase value;
    private final List<TreeNode> children = new ArrayList<>();
    private final TreeNode parent;

    public TreeNode(ZulrahPhase value, TreeNode parent) {
        this.value = value;
        this.parent = parent;
    }

    /**
     * Returns the live list, so callers can change the children directly.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public ZulrahPhase getValue() {
        return value;
    }

    /**
     * Links the new node to this one as its parent and returns it, so callers can keep building
     * downward.
     */
    public TreeNode addChild(ZulrahPhase value) {
        TreeNode node = new TreeNode(value, this);
        children.add(node);
        return node;
    }

    public TreeNode getParent() {
        return parent;
    }
}
