/*
 * Mouse listener for a compile results table that reads a row's type and line number and opens the
 * matching editor of the package editor panel at that line.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A double-click jumps from a result row to its line in the source or detail editor.
 */
class CompileResultsTableDoubleClickListener extends MouseAdapter {
	final PackageEditorPanel owner;

	/**
	 * Editor used for SPEC rows; every other type goes to the owner's bodyEditor.
	 */
	private PackageEditorPanel sourceView = null;

	public CompileResultsTableDoubleClickListener(PackageEditorPanel panel, PackageEditorPanel source) {
		super();
		
		owner = panel;
		sourceView = source;
	}

	/**
	 * Releases do nothing; only completed clicks navigate.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a click count of exactly 2 navigates, so single and triple clicks are ignored.
		if (e.getClickCount() == 2) {
			Object o = e.getSource();
			// Other event sources are ignored, since the row data comes from the table's model.
			if (o instanceof JTable) {
				JTable table = (JTable) o;

				// Precondition: a row is selected when the double-click arrives.
				int irow = table.getSelectedRow();
				
				// The view row is used as a model row without conversion, so the table's row order
				// must match its model.
				TableModel model = table.getModel();

				// Model column 2 must hold the type as a String and column 3 the line as a Long,
				// or these casts throw.
				String type = (String) model.getValueAt(irow, 2);
				Long line = (Long) model.getValueAt(irow, 3);

				FileEditorPanel editor = type.equals(PackageEditorPanel.SPEC) ? 
						sourceView : owner.bodyEditor;

				// Tab 0 shows the source view and tab 1 the detail view, matching the editor
				// chosen above.
				owner.editorTabs.setSelectedIndex(type.equals(PackageEditorPanel.SPEC) ? 
						0 : 1);

				// The Long line number is narrowed to int for selectLine.
				editor.selectLine(line.intValue());
				editor.requestFocus();
			}
		}
	}
	
}
