/*
 * When run, passes the owner frame's selected view combo item, cast to String, to its
 * applyViewMode.
 */
package app.ui;

class ComboSelectionRunnable implements Runnable {
    final ErDiagramFrame owner;

    ComboSelectionRunnable(ErDiagramFrame owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.applyViewMode((String) owner.viewCombo.getSelectedItem());
    }
}
