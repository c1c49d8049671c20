/*
 * Panel that shows a view's columns and comments in two tabs. Both child panels are fed the same
 * view node, and the tab pane is then bound to a tracker shared across panels.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EViewViewerPanel extends JPanel {
    /**
     * Static, so every panel built binds its tabs to this same tracker.
     */
    private static TabSelectionTracker tabStateHolder = new TabSelectionTracker();

    public EViewViewerPanel(DiagramViewNode view) {
        super(new BorderLayout());
        ColumnListPanel columnsPanel = new ColumnListPanel(false);
        columnsPanel.setDataSource(view);
        CommentsPanel commentsPanel = new CommentsPanel(false);
        commentsPanel.showComments(view);
        PaddedTabbedPane tabs = new PaddedTabbedPane(JTabbedPane.TOP);
        tabs.addTab(Messages.get("EViewViewer.tab.Columns", "Columns"), columnsPanel);
        tabs.addTab(Messages.get("EViewViewer.tab.Comments", "Comments"), commentsPanel);
        this.add(tabs, "Center");
        tabStateHolder.bind(tabs);
    }
}
