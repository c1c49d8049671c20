/*
 * A scrollable, read-only HTML pane built around one JEditorPane. The constructor loads an initial
 * page when given one, and loadPage can be called again at any time. Each load sets a wait cursor
 * and queues an HtmlPageLoader holding the cursor to restore.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Read-only HTML view of a page. Pages load later on the event thread, under a wait cursor.
 */
public class HtmlViewerPane extends JPanel {
    final JEditorPane htmlPane = new JEditorPane();

    public HtmlViewerPane(URL url) {
        super(new BorderLayout());
        htmlPane.setEditable(false);
        htmlPane.setContentType("text/html");
        add(new JScrollPane(htmlPane), BorderLayout.CENTER);
        // A null URL leaves the pane empty until loadPage is called.
        if (url != null)
            loadPage(url);
    }

    public void loadPage(URL url) {
        // The cursor in effect before the wait cursor goes to HtmlPageLoader with the URL.
        Cursor cursor = htmlPane.getCursor();
        htmlPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // invokeLater defers the load to a later event, after the wait cursor has been set.
        SwingUtilities.invokeLater(new HtmlPageLoader(this, url, cursor));
    }

    @Override
    public void requestFocus() {
        // Focus goes to the inner editor pane rather than to this panel.
        htmlPane.requestFocus();
    }
}
