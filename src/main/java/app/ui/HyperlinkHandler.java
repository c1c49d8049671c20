/*
 * Hands links that the user activates in an HtmlPane to that pane's showBrowserNotFound method.
 */
package app.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {
    final HtmlPane opener;

    HyperlinkHandler(HtmlPane opener) {
        this.opener = opener;
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
        // Only ACTIVATED events count, so hovering over a link (ENTERED and EXITED) does nothing.
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                // Any exception is swallowed so it never reaches the Swing event thread.
                opener.showBrowserNotFound(evt.getURL());
            } catch (Exception e) {
            }
        }

    }
}
