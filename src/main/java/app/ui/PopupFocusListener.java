package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 *  tracks losing focus to hide the popup.
 */
class PopupFocusListener extends FocusAdapter {
    final SearchSource owner;

    PopupFocusListener(SearchSource searchField) {
        super();
        owner = searchField;
    }

    /**
     *  hides the popup when there is no popup or the popup is in 'passive' mode.
     */
    public void focusLost(FocusEvent FE) {
        // An active popup stays open when focus leaves. Only a missing or passive popup is hidden.
        if (owner.popup == null || owner.popup.isTransient()) {
            owner.hidePopup();
        }
    }
}
