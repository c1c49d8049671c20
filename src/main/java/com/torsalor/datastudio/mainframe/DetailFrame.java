/*
 * A docking pane that holds at most one component at a time, filling its centre. Its title and tab
 * title always change together. TITLE and ICON are resolved once, when the class loads, so a later
 * change of locale does not reach them.
 */
package com.torsalor.datastudio.mainframe;

import app.ui.EditorResources;
import app.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;

import com.jidesoft.docking.DockableFrame;

/**
 * The main window's docked detail pane: it shows the editor of the selected tree node, titled
 * with the node's label.
 */
class DetailFrame extends DockableFrame
{
    static final String TITLE = Messages.get("MainFrame.title-Detail", "Detail");
    static final Icon ICON = EditorResources.getIcon("TAB_DETAILS");

    DetailFrame(String key)
    {
        super(key, ICON);
        setTitle(TITLE);
        setTabTitle(TITLE);
        getContentPane().setLayout(new BorderLayout());
    }

    void setTitleSuffix(String suffix)
    {
        // A null or empty suffix gives the bare title. Suffix "Orders" gives "Detail - Orders"
        // under the default text.
        String title = (suffix == null || suffix.length() == 0) ? TITLE : TITLE + " - " + suffix;
        setTitle(title);
        setTabTitle(title);
    }

    /**
     * Replaces the shown component; null leaves the pane empty.
     */
    void setContent(Component content)
    {
        getContentPane().removeAll();
        if (content != null)
        {
            getContentPane().add(content, BorderLayout.CENTER);
        }
        // Without revalidate the layout is not redone after removeAll and add, and the old
        // component can stay drawn until the next resize.
        revalidate();
        repaint();
    }
}
