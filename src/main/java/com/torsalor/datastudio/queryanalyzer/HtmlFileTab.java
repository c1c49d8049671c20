/*
 * Shows an HTML page, from a web address or a local file path, inside a viewer pane as a read-only
 * tab. The constructor turns the path into one URL, gives it to a new viewer and fills the tab
 * with that viewer. The same URL is reloaded on refresh. The path as given also serves as the
 * tab's title and display name.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;

import app.ui.CPanelView;
import app.ui.EditorResources;

public class HtmlFileTab extends CPanelView {
    String displayName;
    URL url;
    String location;
    HtmlViewerPane viewer;

    public HtmlFileTab(String path) {
        location = path;
        displayName = location;
        if (path.toUpperCase().startsWith("HTTP://") || path.toUpperCase().startsWith("HTTPS://")) {
            try {
                url = new URL(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewer = new HtmlViewerPane(url);
        } else {
            // A relative path such as "report.html" becomes "file:" followed by its absolute path,
            // resolved against the working directory.
            String f = new File(path).getAbsolutePath();
            String urlPath = "file:" + f;
            try {
                url = new URL(urlPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewer = new HtmlViewerPane(url);
        }

        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, viewer);
        addFocusListener(new FocusRequestListener(this));
    }

    @Override
    public String getDisplayName() {
        return location;
    }

    @Override
    public boolean isModified() {
        // Only displays pages, so it never reports unsaved changes.
        return false;
    }

    @Override
    public String getTitle() {
        return location;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TAB_HTMLFILE"); //$NON-NLS-1$
    }


    @Override
    public void refresh() {
        // Reloads the URL fixed at construction; the path cannot be changed afterwards.
        viewer.loadPage(url);
    }

    @Override
    public void setProperties(Properties properties) {
    }

    @Override
    public void requestFocus() {
        // Passes focus on to the viewer so that keys reach the page, not the empty panel.
        viewer.requestFocus();
    }

}
