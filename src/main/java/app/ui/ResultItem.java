/*
 * Record of one diagram change: the affected node, its model item, and whether it was added,
 * deleted or changed, with one boolean query per change kind.
 */
package app.ui;

public class ResultItem {
    final public DiagramModel node;
    final public ChangeType changeType;
    final public NodeItem model;

    public ResultItem(DiagramModel node, ChangeType changeType, NodeItem model) {
        this.node = node;
        this.changeType = changeType;
        this.model = model;
    }

    public boolean isAdded() {
        return changeType == ChangeType.ADDED;
    }

    public boolean isDeleted() {
        return changeType == ChangeType.DELETED;
    }

    public boolean isChanged() {
        return changeType == ChangeType.CHANGED;
    }

    public DiagramModel getNode() {
        return node;
    }

    public NodeItem getModel() {
        return model;
    }
}
