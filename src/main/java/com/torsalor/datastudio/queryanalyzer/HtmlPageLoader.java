/*
 * Loads a URL into the viewer's HTML pane in two passes. The first pass sets the page, clears url
 * and reschedules itself with invokeLater. The second pass then restores the saved cursor and
 * repaints the parent once the paint has happened.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;
import javax.swing.text.Document;

class HtmlPageLoader implements Runnable {
	URL url;
	Cursor cursor;
	final HtmlViewerPane owner;
@Override
public void run() {
			// A null url marks the second pass, or a loader built without a page, and only resets
			// the cursor.
			if (url == null) {

				owner.htmlPane.setCursor(cursor);
				owner.htmlPane.getParent().repaint();
			} else {
				Document doc = owner.htmlPane.getDocument();
				try {
					owner.htmlPane.setPage(url);
				} catch (IOException ioe) {
					// When the load fails, the previous document is put back and the toolkit
					// beeps.
					owner.htmlPane.setDocument(doc);
					owner.getToolkit().beep();
				} finally {
					// schedule the cursor to revert after
					// the paint has happened.
					url = null;
					SwingUtilities.invokeLater(this);
				}
			}
		}
HtmlPageLoader(HtmlViewerPane owner, URL url, Cursor cursor) {
	this.owner = owner;
	this.url = url;
	this.cursor = cursor;
}
}
