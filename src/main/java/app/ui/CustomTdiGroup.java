/*
 * Document tab group whose updateUI always installs a CloseButtonTabbedPaneUI in place of the look
 * and feel's default tab UI.
 */
package app.ui;

import com.jidesoft.document.TdiGroup;

class CustomTdiGroup extends TdiGroup {
    final CloseModeDocumentPane documentPane;

    CustomTdiGroup(CloseModeDocumentPane closeModeDocumentPane) {
        super();
        this.documentPane = closeModeDocumentPane;
    }

    @Override
    public void updateUI() {
        setUI(new CloseButtonTabbedPaneUI(this));
    }
}
