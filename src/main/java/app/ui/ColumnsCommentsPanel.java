/*
 * Builds a two-tab view of one table: a column list and its comments, both filled from the same
 * Table when the panel is constructed.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 Panel with a Columns tab and a Comments tab for an object.
  */

public class ColumnsCommentsPanel extends JPanel {
	/**
	 * Static, so every panel instance binds its tab pane to one shared tracker.
	 */
	private static TabSelectionTracker tabRegistry = new TabSelectionTracker();

	public ColumnsCommentsPanel(Table table) {
		super(new BorderLayout());

		//
		// Columns Panel
		//
		ColumnListPanel colListPanel = new ColumnListPanel(false);
		colListPanel.setDataSource(table);

		//
		// Comments Panel
		//
		CommentsPanel commentsPanel = new CommentsPanel(false);
		commentsPanel.showComments(table);


		//
		// Create tab panel
		//
		PaddedTabbedPane tabs = new PaddedTabbedPane(SwingConstants.TOP);

		// Columns is added first, so it is tab 0 and Comments is tab 1.
		tabs.addTab(Messages.get("ETableViewer.tab.Columns", "Columns"), colListPanel);
		tabs.addTab(Messages.get("ETableViewer.tab.Comments", "Comments"), commentsPanel);


		add(tabs, BorderLayout.CENTER);

		
		//
		// Register the tab pane with the shared registry
		//
		tabRegistry.bind(tabs);
	}
}
