/*
 * Keeps a SearchSource popup in step with the component it watches. Hiding the component hides the
 * popup, and moving or resizing it repositions the popup. Each handler skips its action when an
 * active popup exists and is not transient. With no active popup, or with a transient one, the
 * action runs.
 */
package app.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PopupTrackingListener extends ComponentAdapter {
    final SearchSource popup;

    PopupTrackingListener(SearchSource popup) {
        this.popup = popup;
    }
    
    public void componentHidden(ComponentEvent e) {
        super.componentHidden(e);
        boolean popupNonCritical = true;
        // A null activePopup still counts as non-critical, so the popup is hidden or repositioned
        // in that case too.
        if ((popup.activePopup != null) && (popup.activePopup.isTransient() == false)) {
            popupNonCritical = false;
        }
        if (popupNonCritical) {
            popup.hidePopup();
        }
    }
    
    public void componentResized(ComponentEvent e) {
        super.componentResized(e);
        boolean popupNonCritical = true;
        if ((popup.activePopup != null) && (popup.activePopup.isTransient() == false)) {
            popupNonCritical = false;
        }
        if (popupNonCritical) {
            popup.repositionPopup();
        }
    }
    
    public void componentMoved(ComponentEvent e) {
        super.componentMoved(e);
        boolean popupNonCritical = true;
        if ((popup.activePopup != null) && (popup.activePopup.isTransient() == false)) {
            popupNonCritical = false;
        }
        if (popupNonCritical) {
            popup.repositionPopup();
        }
    }
    
}
