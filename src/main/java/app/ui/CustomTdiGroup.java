package app.ui;

import com.jidesoft.document.TdiGroup;

class CustomTdiGroup extends TdiGroup {
    final CloseModeDocumentPane this$0;

    CustomTdiGroup(CloseModeDocumentPane closeModeDocumentPane) {
        super();
        this.this$0 = closeModeDocumentPane;
    }

    /**
     * Reinstall the close-button tab UI on every look-and-feel change, so the default UI never
     * replaces it.
     */
    @Override
    public void updateUI() {
        setUI(new CloseButtonTabbedPaneUI(this));
    }
}
