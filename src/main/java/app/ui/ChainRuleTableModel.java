/*
 * Shows chain rules in three read-only columns. Rows change only through addRow, setRow and
 * removeRow, and each one fires a full table refresh.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Data model for the rules of a chain. Each rule is a QualifiedName as ChainRuleDialog fills it:
 * name (marked for a system-assigned name), condition in database and action in schema.
 */
public final class ChainRuleTableModel extends ListTableModel {

	public ChainRuleTableModel(ArrayList list) {
		this.addColumn(new DataColumn(Messages.get("ChainRuleTableModel.columnRuleName", "Rule Name"), 150, String.class));
		this.addColumn(new DataColumn(Messages.get("ChainRuleTableModel.columnCondition", "Condition"), 200, String.class));
		this.addColumn(new DataColumn(Messages.get("ChainRuleTableModel.columnAction", "Action"), 200, String.class));
		setList(list);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Always false, so no cell can be edited in the table itself.
		return false;
	}

	@Override
	public Object getColumnValue(Object listObject, int column) {
		QualifiedName rule = (QualifiedName) listObject;
		if (rule == null) {
			return null;
		}
		switch (column) {
		case 0:
			// A marked rule shows the localized System Assigned label in place of its name,
			// whatever the name field holds.
			return rule.marked ? Messages.get("OraChainRuleDialog.lblSysAssigned", "System Assigned") : rule.name;
		case 1:
			return rule.database;
		case 2:
			return rule.schema;
		default:
			return null;
		}
	}

	/** Appends the rule as the last row. */
	public void addRow(QualifiedName rule) {
		_list.add(rule);
		// A full data-changed event makes JTable rebuild every row and clear its selection.
		fireTableDataChanged();
	}

	/** Replaces the rule at an existing row. */
	public void setRow(int row, QualifiedName rule) {
		// An out-of-range row, such as -1 when nothing is selected, is ignored and fires no event.
		if (row >= 0 && row < _list.size()) {
			_list.set(row, rule);
			fireTableDataChanged();
		}
	}

	@Override
	public void removeRow(int row) {
		if (row >= 0 && row < _list.size()) {
			_list.remove(row);
			fireTableDataChanged();
		}
	}
}
