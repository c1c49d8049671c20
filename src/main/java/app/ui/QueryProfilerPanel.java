/*
 * Panel view that lays out an empty table above an empty editor pane in a vertical collapsible
 * split. The constructor does not use its profile, connection or listener arguments. Title and
 * icon come from localized text and editor resources, and the panel always reports itself
 * unmodified.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class QueryProfilerPanel extends CPanelView {

    private String ignoredKeyword = "";

    public QueryProfilerPanel(ConnectionProfile p, Connection con, ActionListener parentForm) {

        initComponents();
    }

    private void initComponents() {
        // The table, its model and the editor pane are locals kept in no field, so no other method
        // of the class can reach them afterwards.
        JEditorPane chart = new JEditorPane();
        DefaultTableModel model = new DefaultTableModel();
        JTable table = new JTable(model);

        CollapsibleSplitPane split = new CollapsibleSplitPane(
                JSplitPane.VERTICAL_SPLIT,
                new JScrollPane(table),
                new JScrollPane(chart));

        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }

    /**
     * Always false, so the panel never reports unsaved changes.
     */
    public boolean isModified() {
        return false;
    }

    /**
     * getDisplayName returns UNTITLED_TITLE as is, while getTitle returns the localized panel name.
     */
    public String getDisplayName() {
        return UNTITLED_TITLE;
    }

    public String getTitle() {
        return Messages.get("ProfilerPanel.title", "Query Profiler");
    }

    public Icon getIcon() {
        return EditorResources.getIcon("TOOLBAR_ANALYZER");
    }

    public void refresh() {
    }

    public void showQuery(String sql, boolean b, boolean forceQuery) {
        if (ignoredKeyword != null && sql != null) {
            return;
        }
    }

    public void setProperties(Properties p) {
    }
}
