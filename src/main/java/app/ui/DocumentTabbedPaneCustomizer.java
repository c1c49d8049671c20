/*
 * One object acts as both the tab customizer and the mouse listener. customize registers it on
 * each tabbed pane that the document pane hands over, and mouseClicked passes every click to the
 * owner.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

/**
 * Hooks each tab group that the pane creates, so mouse clicks on its tabs reach the pane's
 * onTabMouse.
 */
class DocumentTabbedPaneCustomizer extends MouseAdapter implements DocumentPane.TabbedPaneCustomizer {
    final CloseModeDocumentPane owner;

    DocumentTabbedPaneCustomizer(CloseModeDocumentPane owner) {
        this.owner = owner;
    }

    @Override
    public void customize(JideTabbedPane tabbedPane) {
        // The same listener goes on every tab group, so the event's source is what tells the
        // groups apart.
        tabbedPane.addMouseListener(this);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.onTabMouse(e);
    }
}
