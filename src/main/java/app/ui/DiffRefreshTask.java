/*
 * Redraws a three-way merge view from the owner's mergeState. It recomputes the current difference
 * and gives the left and right differences to the panel highlighters, with the center panel
 * getting both. It then updates both connectors and overviews, revalidates and repaints, and
 * finally clears refreshPending.
 */
package app.ui;

class DiffRefreshTask implements Runnable {
    final ThreeWayMergeTask owner;

    DiffRefreshTask(ThreeWayMergeTask owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        owner.mergeState.updateCurrentDifference();
        owner.mergeState.leftPanel.highlighter.setDifference(owner.mergeState.diffModel.getLeftDifference());
        // The center panel shows the left difference as its main one and the right as its other
        // one.
        owner.mergeState.centerPanel.highlighter.setDifference(owner.mergeState.diffModel.getLeftDifference());
        owner.mergeState.centerPanel.highlighter.setOtherDifference(owner.mergeState.diffModel.getRightDifference());
        owner.mergeState.rightPanel.highlighter.setDifference(owner.mergeState.diffModel.getRightDifference());
        owner.mergeState.updateConnector(owner.mergeState.leftConnector);
        owner.mergeState.updateConnector(owner.mergeState.rightConnector);
        owner.mergeState.leftOverview.refresh();
        owner.mergeState.rightOverview.refresh();
        owner.mergeState.getComponent().revalidate();
        owner.mergeState.getComponent().repaint();
        // Cleared only after every update and repaint request has run.
        owner.mergeState.refreshPending = false;
    }
}
