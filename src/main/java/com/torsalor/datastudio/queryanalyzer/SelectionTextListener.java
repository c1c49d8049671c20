package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JEditorPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * An instance of {@code SelectionTextListener} listens for changes to the
 * results grid (resultGrid) row selections and updates the editor view
 * (editorPane) with the text of column 3 of the selected row.
 * 
 */
class SelectionTextListener implements ListSelectionListener {
	
	final
	QueryPanel owner;
	private ResultsetTabs resultGrid = null;
	private JEditorPane editorPane = null;

	/** Creates the listener for the given editor pane and results grid. */
	public SelectionTextListener(final QueryPanel owner, final JEditorPane oEditorPane, final ResultsetTabs oResultGrid) {
		this.owner = owner;
		resultGrid = oResultGrid;
		editorPane = oEditorPane;
	}

	// Listen for table selection on the results grid

	@Override
	public void valueChanged(final ListSelectionEvent e) {

		// This runs for every selection change. The value in column 3 is cast to String, so any
		// other type throws ClassCastException.
		String sql = (String) resultGrid.getSelectedRowValue(3);
		editorPane.setText(sql);
		// Moving the caret to 0 shows the start of the statement.
		editorPane.setCaretPosition(0);

	}

} // end SelectionTextListener
