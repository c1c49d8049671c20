/*
 * Keeps the query builder grid's rows and its column layout in step: toggleColumn inserts or
 * removes the optional Group By, Datatype, Index and Index Seq columns at the slot columnPosition
 * computes from the shown flags, and setOperatorMode swaps the Criteria and Or columns for an
 * Operator and Criteria pair. Reads and edits go through columnIdAt, so each cell is dispatched on
 * its column's GridColumn identifier rather than on a fixed index. After bulk row changes,
 * renumberSortOrder packs the rows' sort orders into 1..n. Query results set through
 * setQueryResults supply the computed Index and Index Seq values.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.IndexColumn;
import app.ui.BaseTableModel;
import app.ui.DialogUtils;
import app.ui.Messages;
import app.ui.TextUtils;

/**
 * Table model behind the query builder grid: each row is one QueryColumn, and the grid's columns
 * come from the shared column model below, keyed by GridColumn.
 */
public class QueryGridModel extends BaseTableModel
{
	
	/**
	 * List order is the grid's row order; getRows hands out this same list.
	 */
	private List<QueryColumn> _rows = new ArrayList<QueryColumn>();
	/**
	 * Tables whose columns can be chosen; alias lookups, column choices and the default table for
	 * a typed column all search this list.
	 */
	private List<QueryTable> tables = new ArrayList<QueryTable>();
	/**
	 * Null until setQueryResults is called, and the index-name and index-position builders return
	 * null while it is.
	 */
	private List<QueryTableSpec> queryResults;
	
	/**
	 * Each flag records whether its optional column is currently in columnModel, and
	 * columnPosition reads them to find the slots of later columns.
	 */
	private boolean groupByShown = false;
	private boolean datatypeShown;
	private boolean indexShown;
	private boolean indexSeqShown;

	/**
	 * Static, so every QueryGridModel instance shares this one layout, and a toggle made through
	 * one instance changes the columns that all of them see.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * Kept in fields because the Criteria column is rebuilt by setOperatorMode and all three Or
	 * columns share one header.
	 */
	private static final String criteriaHeader = Messages.get("GridModel.columnCriteria", "Criteria");
	private static final String orHeader = Messages.get("GridModel.columnOr", "Or...");

	/**
	 * Builds the default layout of Column, Alias, Table, Output, Sort Type, Sort Order, Criteria
	 * and three Or columns, with none of the optional columns present.
	 */
	static
	{
		

		TableColumn col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnCol", "Column"));
		col.setIdentifier(GridColumn.COLUMN);
		col.setPreferredWidth(160);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnAlias", "Alias"));
		col.setIdentifier(GridColumn.ALIAS);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnTable", "Table"));
		col.setIdentifier(GridColumn.TABLE);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnOutput", "Output"));
		col.setIdentifier(GridColumn.OUTPUT);
		col.setPreferredWidth(40);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnSortType", "Sort Type"));
		col.setIdentifier(GridColumn.SORT_TYPE);
		col.setPreferredWidth(75);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("GridModel.columnSortOrder", "Sort Order"));
		col.setIdentifier(GridColumn.SORT_ORDER);
		col.setPreferredWidth(65);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(criteriaHeader);
		col.setIdentifier(GridColumn.CRITERIA);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(orHeader);
		col.setIdentifier(GridColumn.OR1);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(orHeader);
		col.setIdentifier(GridColumn.OR2);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(orHeader);
		col.setIdentifier(GridColumn.OR3);
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
	}

	int columnIndex(GridColumn colKind)
	{
		// DefaultTableColumnModel.getColumnIndex throws IllegalArgumentException when no column
		// has this identifier, for example GROUP_BY while it is hidden.
		return columnModel.getColumnIndex(colKind);
	}
	
	GridColumn columnIdAt(int index)
	{
		TableColumn col = columnModel.getColumn(index);
		// The cast holds because every column added in this class gets a GridColumn identifier.
		return (GridColumn)col.getIdentifier();
	}
	
	boolean hasColumn(GridColumn colKind)
	{
		Enumeration columns = columnModel.getColumns();
		while (columns.hasMoreElements())
		{
			TableColumn column = (TableColumn)columns.nextElement();
			// Identity comparison is enough here because enum constants are singletons.
			if (column.getIdentifier() == colKind)
			{
				return true;
			}
		}
		return false;
	}
	
	// Position a column has in the grid, counting only the optional columns that are shown
	int columnPosition(GridColumn colKind)
	{
		int index = -1;
		// A hidden column's result is the slot it would be inserted at. With all optional columns
		// hidden, DATATYPE gives 3, OUTPUT gives 3+1-1 = 3, SORT_ORDER gives 5, GROUP_BY gives 6,
		// and INDEX, INDEX_SEQ and CRITERIA also give 6, which matches the static layout. If
		// Datatype is shown, OUTPUT moves to 4. OPERATOR has no case and yields -1.
		switch (colKind)
		{
			case COLUMN: return 0;
			case ALIAS:  return 1;
			case TABLE:  return 2;
			case DATATYPE: return columnPosition(GridColumn.TABLE) + 1;
			case OUTPUT:
				index = columnPosition(GridColumn.DATATYPE) + 1;
				if (!datatypeShown) { index--; }
				return index;
			case SORT_TYPE: return columnPosition(GridColumn.OUTPUT) + 1;
			case SORT_ORDER: return columnPosition(GridColumn.SORT_TYPE) + 1;
			case GROUP_BY: return columnPosition(GridColumn.SORT_ORDER) + 1;
			case INDEX:
				index = columnPosition(GridColumn.GROUP_BY) + 1;
				if (!groupByShown) { index--; }
				return index;
			case INDEX_SEQ:
				index = columnPosition(GridColumn.INDEX) + 1;
				if (!indexShown) { index--; }
				return index;
			case CRITERIA:
				index = columnPosition(GridColumn.INDEX_SEQ) + 1;
				if (!indexSeqShown) { index--; }
				return index;
			case OR1: return columnPosition(GridColumn.CRITERIA) + 1;
			case OR2: return columnPosition(GridColumn.OR1) + 1;
			case OR3: return columnPosition(GridColumn.OR2) + 1;
		}
		return index;
	}

	public boolean isGroupByShown()
	{
		return groupByShown;
	}
	
	public boolean isDatatypeShown()
	{
		return datatypeShown;
	}
	
	public boolean isIndex()
	{
		return indexShown;
	}
	
	public boolean isIndexSeqShown()
	{
		return indexSeqShown;
	}

	/**
	 * Only the four optional kinds change the layout, and any other kind still fires a structure
	 * change. Each optional column is added only when it is now shown and absent from its slot,
	 * and it is removed only when it is now hidden and found at that slot, so a repeated call
	 * cannot add a second copy of it.
	 */
	void toggleColumn(GridColumn colKind)
	{
		switch (colKind)
		{
			case GROUP_BY:
				groupByShown = !groupByShown;
				int pos = columnPosition(GridColumn.GROUP_BY);
				TableColumn column = columnModel.getColumn(pos);
				if (groupByShown && column.getIdentifier() != GridColumn.GROUP_BY)
				{
					TableColumn col = new TableColumn();
					col.setHeaderValue(Messages.get("GridModel.columnGroupBy", "Group By"));
					col.setIdentifier(GridColumn.GROUP_BY);
					col.setPreferredWidth(100);
					columnModel.addColumn(col);
					// addColumn appends, so the new column starts at the last index and moveColumn
					// shifts it into the computed slot.
					columnModel.moveColumn(getColumnCount() - 1, pos);
				}
				else if (!groupByShown && column.getIdentifier() == GridColumn.GROUP_BY)
				{
					// Hiding Group By also wipes every row's group-by value.
					for (QueryColumn qc : _rows) { qc.setGroupBy(null); }
					columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.GROUP_BY)));
				}
				break;
				
			case DATATYPE:
				datatypeShown = !datatypeShown;
				pos = columnPosition(GridColumn.DATATYPE);
				column = columnModel.getColumn(pos);
				if (datatypeShown && column.getIdentifier() != GridColumn.DATATYPE)
				{
					TableColumn col = new TableColumn();
					col.setHeaderValue(Messages.get("GridModel.columnDatatype", "Datatype"));
					col.setIdentifier(GridColumn.DATATYPE);
					col.setPreferredWidth(100);
					columnModel.addColumn(col);
					columnModel.moveColumn(getColumnCount() - 1, pos);
				}
				else if (!datatypeShown && column.getIdentifier() == GridColumn.DATATYPE)
				{
					columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.DATATYPE)));
				}
				break;
				
			case INDEX:
				indexShown = !indexShown;
				pos = columnPosition(GridColumn.INDEX);
				column = columnModel.getColumn(pos);
				if (indexShown && column.getIdentifier() != GridColumn.INDEX)
				{
					TableColumn col = new TableColumn();
					col.setHeaderValue(Messages.get("GridModel.columnIndex", "Index"));
					col.setIdentifier(GridColumn.INDEX);
					col.setPreferredWidth(100);
					columnModel.addColumn(col);
					columnModel.moveColumn(getColumnCount() - 1, pos);
				}
				else if (!indexShown && column.getIdentifier() == GridColumn.INDEX)
				{
					columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.INDEX)));
				}
				break;
				
			case INDEX_SEQ:
				indexSeqShown = !indexSeqShown;
				pos = columnPosition(GridColumn.INDEX_SEQ);
				column = columnModel.getColumn(pos);
				if (indexSeqShown && column.getIdentifier() != GridColumn.INDEX_SEQ)
				{
					TableColumn col = new TableColumn();
					col.setHeaderValue(Messages.get("GridModel.columnIndexSeq", "Index Seq"));
					col.setIdentifier(GridColumn.INDEX_SEQ);
					col.setPreferredWidth(100);
					columnModel.addColumn(col);
					columnModel.moveColumn(getColumnCount() - 1, pos);
				}
				else if (!indexSeqShown && column.getIdentifier() == GridColumn.INDEX_SEQ)
				{
					columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.INDEX_SEQ)));
				}
				break;
		}
		// A structure change makes the JTable rebuild its view of the columns from this model.
		fireTableStructureChanged();
	}

	boolean hasOperatorColumn()
	{
		return hasColumn(GridColumn.OPERATOR);
	}

	/**
	 * Nothing changes in the columns when the grid is already in the requested mode. Otherwise the
	 * replacement columns are appended at the end, so they follow any optional columns, and every
	 * row's criteria are cleared through clearCriteria.
	 */
	void setOperatorMode(boolean operatorMode)
	{
		boolean hasOperatorColumn = hasColumn(GridColumn.OPERATOR);
		if (operatorMode && !hasOperatorColumn)
		{
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.CRITERIA)));
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.OR1)));
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.OR2)));
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.OR3)));

			TableColumn col = new TableColumn();
			col.setHeaderValue(Messages.get("GridModel.columnOperator", "Operator"));
			col.setIdentifier(GridColumn.OPERATOR);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			col = new TableColumn();
			col.setHeaderValue(criteriaHeader);
			col.setIdentifier(GridColumn.CRITERIA);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			for (QueryColumn qc : _rows) { qc.clearCriteria(operatorMode); }
		}
		else if (!operatorMode && hasOperatorColumn)
		{
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.OPERATOR)));
			columnModel.removeColumn(columnModel.getColumn(columnIndex(GridColumn.CRITERIA)));

			TableColumn  col = new TableColumn();
			col.setHeaderValue(criteriaHeader);
			col.setIdentifier(GridColumn.CRITERIA);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			col = new TableColumn();
			col.setHeaderValue(orHeader);
			col.setIdentifier(GridColumn.OR1);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			col = new TableColumn();
			col.setHeaderValue(orHeader);
			col.setIdentifier(GridColumn.OR2);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			col = new TableColumn();
			col.setHeaderValue(orHeader);
			col.setIdentifier(GridColumn.OR3);
			col.setPreferredWidth(100);
			columnModel.addColumn(col);

			for (QueryColumn row: _rows)
			{
				row.clearCriteria(operatorMode);
			}
		}
		fireTableStructureChanged();
	}


	public void addTable(QueryTable t)
	{
		// Only registers the table; addTableRows is what creates rows for its columns.
		tables.add(t);
	}

	public void removeTable(QueryTable t)
	{
		// Rows are matched by object identity with t, so a row with no table is never removed
		// here.
		Iterator i = _rows.iterator();
		while (i.hasNext())
		{
			QueryColumn c = (QueryColumn)i.next();

			if (c.getTable() != null && c.getTable() == t)i.remove();
		}
		tables.remove(t);
		// Once the last table is gone, every remaining row is dropped too, including rows that
		// have no table.
		if (tables.size() <= 0) { _rows.clear(); }
		renumberSortOrder();
		fireTableDataChanged();
	}

	/**
	 * Syncs the grid with t's columns by matching column name and table identity. A column marked
	 * for output sets output on every matching row, or appends a new row when none matches. A
	 * column not marked for output removes every matching row. For example, unchecking id removes
	 * every row for t.id.
	 */
	public void addTableRows(QueryTable t)
	{
		List<ColumnInfo> selectableColumns = t.getRows();

		for (ColumnInfo r : selectableColumns)
		{
			boolean found = false;
			Iterator i = _rows.iterator();
			while (i.hasNext())
			{
				QueryColumn c = (QueryColumn)i.next();

				if (r.getName().equals(c.getColumn()) && t == c.getTable())
				{
					found = true;
					if (r.isOutput())
					{
						c.setOutput(r.isOutput());
					}
					else
					{
						i.remove();
					}
				}
			}
			if (!found && r.isOutput())
			{
				QueryColumn c = new QueryColumn(r.getName(), t, true);
				_rows.add(c);
			}
		}
		renumberSortOrder();
		fireTableDataChanged();
	}
	
	/**
	 * Works like addTableRows, except that a matching row for a column not marked for output is
	 * removed only when onlyColumn is null or is that exact column. With onlyColumn set to id,
	 * rows for other unchecked columns stay.
	 */
	public void refreshTableRows(QueryTable t, ColumnInfo onlyColumn)
	{
		List<ColumnInfo> selectableColumns = t.getRows();

		for (ColumnInfo r : selectableColumns)
		{
			boolean found = false;
			Iterator i = _rows.iterator();
			while (i.hasNext())
			{
				QueryColumn c = (QueryColumn)i.next();

				if (r.getName().equals(c.getColumn()) && t == c.getTable())
				{
					found = true;
					if (r.isOutput())
					{
						c.setOutput(r.isOutput());
					}
					else if (onlyColumn == null || r == onlyColumn)
					{
						i.remove();
					}
				}
			}
			if (!found && r.isOutput())
			{
				QueryColumn c = new QueryColumn(r.getName(), t, true);
				_rows.add(c);
			}
		}
		renumberSortOrder();
		fireTableDataChanged();
	}

	/**
	 * Appends after the existing rows, then repacks the sort orders over the combined list.
	 */
	public void addRows(List<QueryColumn> rows)
	{
		_rows.addAll(rows);
		renumberSortOrder();
		fireTableDataChanged();
	}

	/**
	 * Each removal shifts later rows up by one, so the indices must be ascending. For {1, 3}, the
	 * code removes row 1 and then index 3-1 = 2, which holds the original row 3.
	 */
	public void removeRowsAt(int[] rowNumbers)
	{
		int remValue = 0;
		for (int i : rowNumbers)
		{
			_rows.remove(i - remValue);
			remValue++;
		}
		renumberSortOrder();
		fireTableDataChanged();
	}

	@Override
	public Class getColumnClass(int c)
	{
		// Only Output reports Boolean, so JTable's default Boolean handling gives it a checkbox
		// while every other column edits as text.
		return (columnIdAt(c) == GridColumn.OUTPUT) ? Boolean.class : String.class;
	}

	@Override
	public String getColumnName(int c)
	{
		String columnName = "";
		try
		{
			// Any failure here, such as an index out of range or a header that is not a String,
			// leaves the name empty.
			columnName = (String) columnModel.getColumn(c).getHeaderValue();
		}
		catch (Exception e) {}

		return columnName;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int colIndex)
	{
		// Every cell has the same editability, taken from getReorderable rather than decided per
		// row or per column.
		return this.getReorderable();
	}

	/**
	 * The returned list is live, and changes made through it fire no table events.
	 */
	public List<QueryColumn> getRows()
	{
		return _rows;
	}

	@Override
	public int getRowCount()
	{
		return _rows == null ? 0 : _rows.size();
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	@Override
	public int getColumnCount()
	{
		// The count is read from the shared column model, so it changes with toggles and operator
		// mode.
		return columnModel == null ? 0 : columnModel.getColumnCount();
	}

	/**
	 * dataRowsObj must be an ArrayList of QueryColumn. A row index out of range or a null row
	 * gives null, and any other row is read through the getter chosen by the column's identifier.
	 */
	public Object getCellValue(Object dataRowsObj, int rowIndex, int columnIndex)
	{
		ArrayList dataRows = (ArrayList) dataRowsObj;
		Object returnValue = null;
		if(dataRows != null && rowIndex >= 0 && rowIndex < dataRows.size())
		{
			QueryColumn c = (QueryColumn)dataRows.get(rowIndex);
			if (c == null)
			{
				returnValue = null;
			}
			else
			{
				switch (columnIdAt(columnIndex))
				{
					case COLUMN:
						returnValue = c.getColumn();
						break;

					case ALIAS:
						returnValue = c.getAlias();
						break;

					case TABLE:
						returnValue = c.getTable();
						break;

					case DATATYPE:
						returnValue = c.getDataType();
						break;

					case OUTPUT:
						returnValue = c.isOutput();
						break;

					case CRITERIA:
						returnValue = c.getCriteria();
						break;

					case OR1:
						returnValue = c.getOrCriterion(0);
						break;

					case OR2:
						returnValue = c.getOrCriterion(1);
						break;

					case OR3:
						returnValue = c.getOrCriterion(2);
						break;

					case SORT_TYPE:
						returnValue = c.getSortType();
						break;

					case SORT_ORDER:
						// A sort order of 0 or less means unsorted and shows as blank, so order 2
						// shows as "2" and order 0 shows as "".
						returnValue = c.getSortOrder() > 0 ? Integer.toString(c.getSortOrder()) : "";
						break;

					case GROUP_BY:
						returnValue = c.getGroupBy();
						break;
						
					case INDEX:
						// Index and Index Seq are computed from the query results instead of being
						// stored on the row.
						returnValue = buildQueryNames(c);
						break;
						
					case INDEX_SEQ:
						returnValue = buildQueryPositions(c);
						break;
						
					case OPERATOR:
						returnValue = c.getOperator();
						break;
				}
			}
		}

		return returnValue;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (_rows != null)
		{
			return getCellValue(this._rows, rowIndex, columnIndex);
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		// Text values are trimmed, and a null value stays null through every case below.
		String valueStr = (aValue == null || aValue.toString() == null)? null: aValue.toString().trim();
		QueryColumn c = _rows.get(rowIndex);
		columnIdAt(columnIndex);

		boolean notifyTable = false;

		switch (columnIdAt(columnIndex))
		{
			case COLUMN:
				String newVal = valueStr;

				QueryTable t = c.getTable();
				// A typed column on a row with no table defaults to the first table, if any tables
				// are present.
				if (newVal != null && t == null)
				{
					if (tables.size() > 0)
					{
						t = tables.get(0);
					}
				}
				if (newVal != null)
				{
					// The "[alias].name" form that fillColumnChoices produces is parsed back here.
					// For "[o].id", "]." is found at 2, so the alias is "o" and the column is
					// "id". An alias with no matching table gives null.
					int rightBracket = newVal.indexOf("].");
					if (newVal.startsWith("[") && rightBracket > -1)
					{
						t = findTableByAlias(newVal.substring(1,rightBracket));
						newVal = newVal.substring(rightBracket + 2);
					}
				}
				c.setColumn(newVal);
				c.setTable(t);
				// Choosing "*" keeps the table and drops any sort on the row.
				if ("*".equals(newVal))
				{
					clearSortOrder(c);
				}
				else
				{
					// The table is reset and then re-chosen as a listed table with the same source
					// object as t that contains the column; the last match wins, and the row keeps
					// no table when t is null.
					c.setTable((QueryTable)null);
					for (QueryTable qt : tables)
					{
						if (t != null && t.getSource() == qt.getSource() && qt.contains(newVal)) { c.setTable(qt); }
					}
				}
				break;

			case ALIAS:
				c.setAlias(valueStr);
				break;

			case TABLE:
				boolean multipleInstances = false;
				for (QueryTable qt : tables)
				{
					if (qt == (QueryTable)aValue)
					{
						multipleInstances = true;
						break;
					}
				}
				if (!multipleInstances)
				{
					c.setTable((QueryTable)aValue);
					if (valueStr == null) { clearSortOrder(c); }
				}
				break;

			case OUTPUT:
				// The cast relies on getColumnClass reporting Boolean for this column.
				c.setOutput(((Boolean)aValue).booleanValue());
				break;

			case CRITERIA:
				// In operator mode, entering a value with no operator defaults the operator to
				// "LIKE" for a primary key and "=" otherwise. A numeric column warns when the
				// value contains a letter and no '(' and the operator is not BETWEEN, so "abc"
				// warns while "10" and "max(x)" do not. The warning does not block the value,
				// which is still stored. An empty value clears the operator.
				if (hasOperatorColumn())
				{
					if (TextUtils.isEmpty(c.getOperator()) && !TextUtils.isEmpty(valueStr))
						c.setOperator(c.isPrimaryKey() ? "LIKE" : "=");
					if (c.isNumeric() && !"BETWEEN".equalsIgnoreCase(c.getOperator()) &&
								  valueStr.indexOf('(') == -1 && valueStr.matches(".*[a-zA-Z].*"))
					{
						DialogUtils.showMessageWithTitle(null,
								Messages.get("GridModel.msgCriteriaNumber", "Value should be a number or a function that returns a number."),
								Messages.get("GridModel.msgInvalidCriteria", "Invalid Number"), JOptionPane.WARNING_MESSAGE);
					}
					if (TextUtils.isEmpty(valueStr))
					{
						c.setOperator("");
					}
				}
				c.setCriteria(valueStr);
				// notifyTable is set only for Criteria, Or and Operator edits, and it is carried
				// in the TableRowEvent fired at the end.
				notifyTable = true;
				break;

			case OR1:
				c.setOrCriterion(0,valueStr);
				notifyTable = true;
				break;

			case OR2:
				c.setOrCriterion(1,valueStr);
				notifyTable = true;
				break;

			case OR3:
				c.setOrCriterion(2,valueStr);
				notifyTable = true;
				break;

			case SORT_TYPE:
				// The third sort label clears the sort entirely. Any other type keeps an existing
				// order or places the row last, so with two sorted rows a newly sorted row gets
				// order 3.
				if (QueryColumn.SORT_TYPE_LABELS[2].equals(valueStr))
				{
					clearSortOrder(c);
				}
				else
				{
					c.setSortType(valueStr);
					if (valueStr != null && c.getSortOrder() <= 0)
					{
						c.setSortOrder(countSortedRows() + 1);
					}
				}
				break;

			case SORT_ORDER:
				// The row is taken out at its old position and inserted at the new one, and then
				// every sorted row is renumbered 1..n. With A=1, B=2, C=3, setting C to 1 gives
				// [C, A, B], so C=1, A=2, B=3. A non-numeric value makes parseInt throw.
				List<QueryColumn> sortedRows = getSortedRows();
				if (c.getSortOrder() > 0)
				{
					sortedRows.remove(c.getSortOrder() - 1);
				}
				if (valueStr != null)
				{
					sortedRows.add(Integer.parseInt(valueStr) - 1, c);
					int i = 1;
					for (QueryColumn qc : sortedRows)
					{
						qc.setSortOrder(i++);
					}
					// A row given an order with no sort type defaults to the first sort label.
					if (c.getSortType() == null)
					{
						c.setSortType(QueryColumn.SORT_TYPE_LABELS[0]);
					}
				}
				break;

			case GROUP_BY:
				c.setGroupBy(valueStr);
				break;
				
			case OPERATOR:
				c.setOperator(valueStr);
				notifyTable = true;
				break;
		}
		// The event covers only this row, after all of the edit's side effects are done.
		fireTableChanged(new TableRowEvent(this, this, rowIndex, notifyTable));
	}

	void fillColumnChoices(DefaultComboBoxModel combo)
	{
		Object combo_selected = combo.getSelectedItem();

		combo.removeAllElements();

		for (QueryTable t : tables)
		{
			List<ColumnInfo> columns = t.getRows();
			for (ColumnInfo c : columns)
			{
				// Names are prefixed with "[alias]." only when more than one table is present,
				// which is the form that the COLUMN case of setValueAt parses.
				combo.addElement((tables.size() > 1)? "[" + t.getAlias() + "]." + c.getName(): c.getName());
			}
		}
		// Rebuilding clears the selection, so the previous choice is restored when it is still in
		// the list.
		combo.setSelectedItem(combo_selected);
	}

	void fillTableChoices(DefaultComboBoxModel combo, int rowIndex)
	{
		QueryColumn c = _rows.get(rowIndex);
		QueryTable t = c.getTable();

		combo.removeAllElements();
		// A "*" row is offered a blank QueryTable followed by every table. Any other row is
		// offered only its current table.
		if ("*".equals(c.getColumn())) { combo.addElement(new QueryTable()); }
		for (QueryTable qt : tables)
		{
			if (("*".equals(c.getColumn()) || qt == t))
			{
				combo.addElement(qt);
			}
		}
		combo.setSelectedItem(t);
	}

	void fillGroupOptions(DefaultComboBoxModel combo, int rowIndex, AggregateFunctionList afl)
	{
		Object combo_selected = combo.getSelectedItem();

		combo.removeAllElements();
		QueryColumn c = _rows.get(rowIndex);
		// A "*" row gets only the aggregate functions, without the Group By and Expression
		// choices.
		if (!"*".equals(c.getColumn()))
		{
			combo.addElement("Group By");
			combo.addElement("Expression");
		}
		for (String f : afl.getFunctions())
		{
			combo.addElement(f);
		}
		combo.setSelectedItem(combo_selected);
	}

	void fillSortTypes(DefaultComboBoxModel combo, int rowIndex)
	{
		QueryColumn column = _rows.get(rowIndex);
		String sortType = column.getSortType();

		combo.removeAllElements();
		// A "*" row can only have the third sort label, which the SORT_TYPE case of setValueAt
		// treats as clearing the sort.
		if ("*".equals(column.getColumn()))
		{
			combo.addElement(QueryColumn.SORT_TYPE_LABELS[2]);
		}
		else
		{
			for (String st : QueryColumn.SORT_TYPE_LABELS)
			{
				combo.addElement(st);
			}
		}
		combo.setSelectedItem(sortType);
	}

	void fillSortOrders(DefaultComboBoxModel combo, int rowIndex)
	{
		Object selectedValue = null;
		
		combo.removeAllElements();
		QueryColumn column = _rows.get(rowIndex);
		if (!"*".equals(column.getColumn()))
		{
			// Offers 1..count of sorted rows, plus one extra slot when this row is unsorted, and
			// preselects its order or that new last slot. With two sorted rows and this row
			// unsorted, the list is 1, 2, 3 with 3 selected. A "*" row gets an empty list and a
			// null selection.
			int numSorts = countSortedRows();
			if (column.getSortOrder() <= 0) { numSorts++; }
			for (int i = 1; i <= numSorts; i++)
			{
				combo.addElement(i);
			}
			selectedValue = combo.getElementAt(((column.getSortOrder() > 0)? column.getSortOrder(): numSorts) - 1);
		}
		combo.setSelectedItem(selectedValue);
	}
	
	void fillLookupOptions(DefaultComboBoxModel combo, int rowIndex, OperatorList operators)
	{
		Object selected = combo.getSelectedItem();
		
		combo.removeAllElements();
		// Lists every operator and then restores the previous selection.
		for (String op : operators.getOperators())
		{
			combo.addElement(op);
		}
		combo.setSelectedItem(selected);
	}

	void clearSortOrder(QueryColumn c)
	{
		// An order of 0 marks the row unsorted, and renumbering then closes the gap that it
		// leaves.
		c.setSortType(null);
		c.setSortOrder(0);
		renumberSortOrder();
	}

	/**
	 * Packs the sort orders into 1..n while keeping their relative order, so orders 1, 3 and 4
	 * become 1, 2 and 3. The array is sized by the highest order, and its null slots are skipped.
	 */
	void renumberSortOrder()
	{
		int maxSort = 0;
		for (QueryColumn c : _rows)
		{
			maxSort = Math.max(maxSort, c.getSortOrder());
		}

		QueryColumn[] sorts = new QueryColumn[maxSort];
		for (QueryColumn c : _rows)
		{
			if (c.getSortOrder() > 0) { sorts[c.getSortOrder() - 1] = c; }
		}

		int i = 1;
		for (QueryColumn c : sorts)
		{
			if (c != null) { c.setSortOrder(i++); }
		}
	}
	
	QueryTable findTableByAlias(String alias)
	{
		for (QueryTable t : tables)
		{
			// The match is exact and case-sensitive, the first matching table wins, and the result
			// is null when nothing matches.
			if (t.getAlias().equals(alias)) { return t; }
		}
		return null;
	}

	int countSortedRows()
	{
		int numSorts = 0;
		for (QueryColumn col : _rows)
		{
			if (col.getSortOrder() > 0) { numSorts++; }
		}
		return numSorts;
	}

	/**
	 * Every order must lie in 1..row count, because it indexes an array of that size. Unsorted
	 * rows are skipped, and the result is a new list in ascending sort order, so the SORT_ORDER
	 * edit can rearrange it without touching _rows.
	 */
	List<QueryColumn> getSortedRows()
	{
		QueryColumn[] sorts = new QueryColumn[_rows.size()];
		int numSorts = 0;
		for (QueryColumn col : _rows)
		{
			if (col.getSortOrder() > 0)
			{
				sorts[col.getSortOrder() - 1] = col;
				numSorts++;
			}
		}
		List<QueryColumn> sortedRows = new ArrayList<QueryColumn>();
		for (QueryColumn col : sorts)
		{
			if (col != null) { sortedRows.add(col); }
		}
		
		return sortedRows;
	}
	
	public QueryTable findTable(String tableAlias)
	{
		for (QueryTable t : tables)
		{
			if (t.getAlias().equals(tableAlias))
			{
				return t;
			}
		}
		return null;
	}

	public void insertRowAfter(int rowIndex)
	{
		// The new row is blank with no table. Only the one inserted index is announced, and sort
		// orders are not repacked here.
		_rows.add(rowIndex + 1, new QueryColumn("", null, true));
		fireTableRowsInserted(rowIndex + 1, rowIndex + 1);
	}

	@Override
	public void appendRow()
	{
		_rows.add(new QueryColumn("", null, true));
		fireTableRowsInserted(_rows.size() - 1, _rows.size() - 1);
	}

	@Override
	public void removeRow(int rowIndex)
	{
	}
	
	public void setQueryResults(List<QueryTableSpec> results)
	{
		// The data-changed event makes the Index and Index Seq cells be recomputed from the new
		// results.
		queryResults = results;
		fireTableDataChanged();
	}
	
	boolean hasQueryReferences(QueryColumn column)
	{
		// True only when some result lists this column. Both null, when no results are set, and
		// empty give false.
		String contents = buildQueryNames(column);
		return contents != null && contents.length() > 0;
	}
	
	/**
	 * Comma-separated names of the results that list this column, matched by column and table
	 * name, ignoring case. Returns null when no results are set and empty when none match. A row
	 * with no table matches nothing.
	 */
	private String buildQueryNames(QueryColumn column)
	{
		if (queryResults == null) { return null; }
		StringBuilder builder = new StringBuilder();
		for (QueryTableSpec qs : queryResults)
		{
			for (QueryColumn2 qc : qs.getColumns())
			{
				// A result listing the column twice contributes its name twice.
				if (qc._name.equalsIgnoreCase(column.getColumn()) && column.getTable() != null
						&& qc._table.equalsIgnoreCase(column.getTable().getName()))
				{
					if (builder.length() > 0)
						builder.append(",");
					builder.append(qs._name);
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Uses the same matching as buildQueryNames, but appends each match's zero-based sequence plus
	 * one. Matches at sequence 0 and sequence 2 give "1,3". The result is null when no results are
	 * set.
	 */
	private String buildQueryPositions(QueryColumn column)
	{
		if (queryResults == null) { return null; }
		StringBuilder builder = new StringBuilder();
		for (QueryTableSpec qs : queryResults)
		{
			for (QueryColumn2 qc : qs.getColumns())
			{
				if (qc._name.equalsIgnoreCase(column.getColumn()) && column.getTable() != null
						&& qc._table.equalsIgnoreCase(column.getTable().getName()))
				{
					if (builder.length() > 0)
						builder.append(",");
					builder.append(qc.sequence + 1);
				}
			}
		}
		return builder.toString();
	}
}
