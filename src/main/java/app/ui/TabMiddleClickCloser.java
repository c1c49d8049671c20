/*
 * Turns a middle-button release into a close: the release point is mapped to a tab index, that
 * tab's document name is looked up, and the document is closed by name.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Cierre de documento con botón central del ratón.
class TabMiddleClickCloser extends MouseAdapter {

    final CloseModeDocumentPane host;

    TabMiddleClickCloser(CloseModeDocumentPane host) {
        this.host = host;
    }

    @Override
    public void mouseReleased(MouseEvent ev) {
        if (ev.getButton() != MouseEvent.BUTTON2) return;
        Point p = ev.getPoint();
        int idx = host.tabbedPane.indexAtLocation(p.x, p.y);
        // indexAtLocation gives -1 when the point is not over a tab, so releases there do nothing;
        // a null document name is ignored as well.
        if (idx < 0) return;
        String title = host.getDocumentNameAt(idx);
        if (title != null) host.closeDocument(title);
    }
}
