/*
 * Shows a list of alert operators as a four-column table. The first column holds the operator name
 * and cannot be edited. The other three hold editable e-mail, pager and net-send flags. Every
 * instance shares one static column model for headers and widths. Reads and writes go straight to
 * the list passed to setOperators, so toggling a cell changes that operator object.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlertOperatorTableModel extends BaseTableModel {
	/**
	 * Static, so every instance shares the same column objects. Header text comes from Messages,
	 * with the English default as fallback.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	private ArrayList<AlertOperator> operators = new ArrayList<AlertOperator>();

	static {
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(Messages.get("AlertOperatorNotificationModel.columnOpName", "Operator Name"));
		col.setPreferredWidth(215);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("AlertOperatorNotificationModel.columnEmail", "E-mail"));
		col.setPreferredWidth(75);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("AlertOperatorNotificationModel.columnPager", "Pager"));
		col.setPreferredWidth(75);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("AlertOperatorNotificationModel.columnNetSend", "Net Send"));
		col.setPreferredWidth(75);
		columns.addColumn(col);
	}

	/**
	 * Index-aligned with the columns built above: column 0 is text and columns 1 to 3 are
	 * Booleans, so a default JTable shows the flags as check boxes.
	 */
	private static final Class[] columnClasses = new Class[] { String.class, Boolean.class, Boolean.class,
			Boolean.class };

	public void setOperators(ArrayList<AlertOperator> operators) {
		// Keeps the caller's list itself and fires no change event. A null list would make
		// getRowCount throw.
		this.operators = operators;
	}

	@Override
	public int getRowCount() {
		return this.operators.size();
	}

	@Override
	public int getColumnCount() {
		return AlertOperatorTableModel.columns.getColumnCount();
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return AlertOperatorTableModel.columnClasses[columnIndex];
	}

	@Override
	public String getColumnName(int columnIndex) {
		return (String) AlertOperatorTableModel.columns.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the name column (index 0) is locked; every flag column can be toggled.
		if (columnIndex > 0) {
			return true;
		}
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		AlertOperator op = this.operators.get(rowIndex);
		// A null entry in the list yields an empty row instead of an exception.
		if (op == null) {
			return null;
		}
		switch (columnIndex) {
		case 0:
			return op.getOperatorName();
		case 1:
			return op.hasEmail();
		case 2:
			return op.hasPager();
		case 3:
			return op.hasNetSend();
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		AlertOperator op = this.operators.get(rowIndex);

		// Column 0 has no case, so a write to the name is ignored. The casts expect Boolean values
		// from the check-box editors.
		switch (columnIndex) {
		case 1:
			op.setEmail((Boolean) aValue);
			break;
		case 2:
			op.setPager((Boolean) aValue);
			break;
		case 3:
			op.setNetSend((Boolean) aValue);
			break;
		}
	}

	@Override
	public void moveRowUp(int row) {
	}

	@Override
	public void addRow() {
	}

	@Override
	public void deleteRow(int row) {
	}

	@Override
	public boolean isRowLocked(int row) {
		// Every row reports locked, matching the empty add, delete and move methods above.
		return true;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columns;
	}
}
