/*
 * Builds a two-tab panel for one relation. The Columns tab shows the relation's summary above a
 * relation editor, and the Comments tab shows the relation's comments. The editor is a
 * SubcategoryPanel for subcategory relationships and a RelationPanel otherwise, and both receive
 * the parent and child tables.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Panel for displaying the columns and comments tabs for an ERelation.
 *
 */
public class ColumnsAndCommentsPanel extends JPanel {

    /**
     * Static, so the tabbed pane of every panel instance is bound to this one tracker.
     */
    private static TabSelectionTracker tabRegistry = new TabSelectionTracker();

    /**
     * Creates the panel.
     *
     * @param m     Model
     * @param r     relation to use
     */
    public ColumnsAndCommentsPanel(DiagramModel m, ERelation r) {

        JLabel summaryLabel = new JLabel(r.getSummary());
        JPanel columnPanel;
        RelationPanel relationPanel;

        Table sourceTable = (r == null) ? null : r.getParentTable();
        Table targetTable = (r == null) ? null : r.getChildTable();

        if (r instanceof SubcategoryRelationship) {
            relationPanel = new SubcategoryPanel(m, 2, sourceTable, targetTable, false);
        } else {
            relationPanel = new RelationPanel(r.getDetails(), 2, sourceTable, targetTable, false);
        }
        relationPanel.setRelation(r);

        CommentsPanel commentsPanel = new CommentsPanel(false);
        commentsPanel.showComments(r);

        // Column widths are 600 and -1, and row heights are -2 and -1. In TableLayout, -1 fills
        // the remaining space and -2 takes the preferred size, so the summary label keeps its
        // natural height and the relation panel takes the rest.
        TableLayout layout = new TableLayout(new double[]{600, -1}, new double[]{-2, -1});

        layout.setHGap(2);
        layout.setVGap(2);

        columnPanel = new JPanel(layout);
        columnPanel.add(summaryLabel, "0,0");
        columnPanel.add(relationPanel, "0,1");


        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(5, 5, 5, 5));

        PaddedTabbedPane tabbedPane = new PaddedTabbedPane(JTabbedPane.TOP);

        tabbedPane.addTab(Messages.get("ERelationViewer.tab.Columns", "Columns"), columnPanel);
        tabbedPane.addTab(Messages.get("ERelationViewer.tab.Comments", "Comments"), commentsPanel);

        add(tabbedPane, BorderLayout.CENTER);

        tabRegistry.bind(tabbedPane);
    }

}
