package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Commits on a double click when a version is selected.
 *
 */
class DoubleClickCommitListener extends MouseAdapter {
    final NewDiagramPanel owner;

    DoubleClickCommitListener(NewDiagramPanel target) {
        super();
        this.owner = target;
    }

    @Override
    public void mouseClicked(MouseEvent ev) {
        // Only a click count of exactly 2 commits. Single clicks, and a third click reporting 3,
        // are ignored.
        if (ev.getClickCount() == 2) {
            // commit if there is a version selected
            final Object o = owner.versionList.getSelectedValue();
            if (o != null) {
                owner.commit();
            }
        }
    }
}
