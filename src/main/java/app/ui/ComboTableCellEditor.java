/*
 * Edits a table cell with either one shared text field or a combo box chosen per row, and the
 * choice is made each time editing starts. The constructor removes the borders, keeps the
 * superclass delegate for the text field, and connects every non-null combo box to a single
 * ComboCellEditor delegate. getTableCellEditorComponent converts the view row into a row of the
 * underlying model through the sort and filter layers. It then switches both the handler and
 * editorComponent to the matching pair and passes it the cell value.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

//*****************************************************************************************************************************************************************
public class ComboTableCellEditor extends GenericCellEditor {
	private JTextField textField = null;

	/**
	 * Indexed by underlying model row, and a null entry means that row edits through the text
	 * field. The array has to reach every model row index, or the lookup in
	 * getTableCellEditorComponent throws ArrayIndexOutOfBoundsException.
	 */
	private JComboBox[] comboBoxes = null;
	protected CellEditorDelegate defaultEditor = null;
	protected CellEditorDelegate comboEditor = null;
	// ****************************************************************************************************
	public ComboTableCellEditor(JTable table, int iColumn, JTextField aTextField, JComboBox[] aComboBoxes) {
		super(aTextField);

		JTextField editBox = aTextField; 
		editBox.setBorder(new EmptyBorder(0, 0, 0, 0));

		for (int ii = 0; ii < aComboBoxes.length; ii++) {
			if (aComboBoxes[ii] != null)
				aComboBoxes[ii].setBorder(new EmptyBorder(0, 0, 0, 0));
		}

		textField = aTextField;
		// The handler the superclass built for aTextField is saved here, because a combo row
		// replaces it and text rows must get it back.
		defaultEditor = handler;

		comboBoxes = aComboBoxes;
		comboEditor = new ComboCellEditor(this);

		for (int ii = 0; ii < comboBoxes.length; ii++) {
			if (comboBoxes[ii] != null) {
				// All combo boxes share one listener, so a selection in any of them goes to the
				// same comboEditor delegate.
				comboBoxes[ii].addActionListener(comboEditor);
			}
		}

		setClickCountToStart(1);
		return;
	}
	// ****************************************************************************************************
	// rows with a combo box edit through it, the others through the text field
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		int						ii = row;
		TableModel 		model = table.getModel();

		// The view row goes through the sortable layer first and then the filterable one. For
		// example, view row 0 that sorts to actual row 3, which the filter maps to row 7, uses
		// comboBoxes[7]. Any other model uses the view row unchanged.
		if (model instanceof SortedFilteredTableModel) {
			TableModel 	model2 = ((SortedFilteredTableModel) model).getActualModel();

			if (model2 instanceof SortableTableModel) {
				ii = ((SortableTableModel) model2).getActualRowAt(row);
				model2 = ((SortableTableModel) model2).getActualModel();

				if (model2 instanceof FilterableTableModel) {
					int 				iiiiii = ((FilterableTableModel) model2).getActualRowAt(ii);
					ii = iiiiii;
				}
			}
		}

		if (comboBoxes[ii] == null) {
			// The handler and the returned component are switched together so that the delegate
			// holding the value always belongs to the component being shown.
			handler = defaultEditor;

			editorComponent = textField;
			defaultEditor.setValue(value);
		} else {
			handler = comboEditor;
			editorComponent = comboBoxes[ii];
			comboEditor.setValue(value);
		}

		return editorComponent;
	}
	// ****************************************************************************************************
}
