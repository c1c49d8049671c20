/*
 * Two-column property sheet, parameter name and value, for one table column; its rows are the
 * column's properties as numbered by the connection profile. The constructor looks up which row
 * index holds each property and which properties the profile allows altering. isCellEditable
 * combines these with whether the selected row entry was inserted. No rows show until setSelection
 * is called, and edits write back into the selected column and mark its row entry modified.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ParameterTableModel2 extends BaseTableModel {

	/**
	 * Static and shared by all instances; it supplies only the two headers and their widths.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	/**
	 * Define columns
	 */
	static {

		TableColumn col = null;
		
		col = new TableColumn();
    	col.setHeaderValue(Messages.get("ColumnDetailModel.ColumnTitle-Parameter", "Parameter"));
		col.setPreferredWidth(195);
		columnModel.addColumn(col);

		col = new TableColumn();
    	col.setHeaderValue(Messages.get("ColumnDetailModel.ColumnTitle-Value", "Value"));
		col.setPreferredWidth(285);
		columnModel.addColumn(col);
	}
	
	
	private RowEntry selection;
	private TableColumn2 current;
	private ConnectionProfile node;
	private boolean editable 			= true;

	/**
	 * Row indexes, not table columns, despite the names: each holds the row at which the profile
	 * places that property.
	 */
	private int typeColumn = -1;
	
	private int nameColumn = -1;
	private int valueColumn = -1;
	private int identityColumn = -1;
	private int nullableColumn = -1;
	private int sizeColumn = -1;
	private int scaleColumn = -1;
	private int defaultColumn = -1;
	private int collationColumn = -1;
	private int commentColumn = -1;
	
	private int computedColumn = -1;
	private int generatedColumn = -1;
	
	/**
	 * Whether the profile permits altering each property on an existing column; inserted entries
	 * bypass these through canWrite.
	 */
	private boolean valueFlag = false;
	private boolean nullableFlag = false;
	private boolean sizeFlag = false;
	private boolean scaleFlag = false;
	private boolean defaultFlag = false;
	private boolean commentFlag = false;
	private boolean collationFlag = false;
	
	private boolean computedFlag =false;
	private boolean generatedFlag = false;
	
	/**
	 * Copied from the selected entry's inserted flag. When true, every property row except name
	 * and type is editable.
	 */
	private boolean canWrite			= false;
	/**
	 * Whether the column passed to updateIdentity is an identity column; it blocks value edits
	 * when both size and scale are alterable.
	 */
	private boolean identityFlag  		= false;


	public ParameterTableModel2(TableColumn2 selection, ConnectionProfile node) {
	
		this.node = node;
		this.nameColumn = ColumnProperties.getNameRow(node);
		this.typeColumn = ColumnProperties.getTypeRow(node);
		this.valueColumn = ColumnProperties.getValueRow(node);
		this.nullableColumn = ColumnProperties.getNullableRow(node);
		this.sizeColumn = ColumnProperties.getSizeRow(node);
		this.scaleColumn = ColumnProperties.getScaleRow(node);
		this.defaultColumn = ColumnProperties.getDefaultRow(node);
		this.collationColumn = ColumnProperties.getCollationRow(node);
		this.commentColumn = ColumnProperties.getCommentRow(node);
		this.computedColumn = ColumnProperties.getComputedRow(node);
		this.generatedColumn = ColumnProperties.getGeneratedRow(node);
		this.identityColumn = ColumnProperties.getIdentityRow(node);
		
		
		this.valueFlag = PrivilegeFlags.isNullableFamily(node);
		this.nullableFlag = PrivilegeFlags.canAlterNullable(node);
		this.sizeFlag = PrivilegeFlags.canAlterSize(node);
		this.scaleFlag = PrivilegeFlags.canAlterScale(node);
		this.defaultFlag = PrivilegeFlags.canAlterDefault(node);
		
		if(PrivilegeFlags.canAlterCollation(node))
			this.collationFlag=true;
		if(PrivilegeFlags.canAlterComment(node))
			this.commentFlag=true;
		if(PrivilegeFlags.canAlterComputed(node))
			this.computedFlag=true;
		
		this.generatedFlag = PrivilegeFlags.canAlterGenerated(node);
				

		// Only the identity flag is taken from the initial column; it does not become current
		// until setSelection.
		this.updateIdentity(selection);
	}

	
	/**
	 * Expects the entry's object to be a TableColumn2. Fires a full data change so that the row
	 * count and values are read again.
	 */
	public void setSelection(RowEntry row) {
		
		selection = row;
		
		current = (TableColumn2)row.getObject();

		canWrite = row.inserted;
		
		fireTableDataChanged();
	}

	
	public void updateIdentity(TableColumn2 column) {
		if (column != null) {
			
			this.identityFlag = column.isIdentity();
		}
	}
	
	@Override
	public int getRowCount() {
		
		if (current == null)
			return 0;

		// The row count depends on the profile, so different databases show different property
		// lists.
		return current.columnPropertyCount(node);
	}


	
	
	
	@Override
	public Class getColumnClass(int col) {
	
		return String.class;
	}

	
	@Override
	public int getColumnCount() {
	
		return columnModel.getColumnCount();
	}

	
	@Override
	public String getColumnName(int col) {
	
		return (String)columnModel.getColumn(col).getHeaderValue();
	}

	
	/**
	 * Checks run in order: editing disabled, then the name column, then the property row. The name
	 * and type rows defer to the column's type info, and false is returned when it is missing.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		
		if (!editable)
			return false;
		
		if (col == 0)
			return false;
			
		if (row == nameColumn) {
			if (current != null && current.typeInfo != null)
				return current.typeInfo.isNameEditable();
				else
					return false;
		}
		
		else if (row == typeColumn) {
			if (current != null && current.typeInfo != null)
				return current.typeInfo.isTypeEditable();
				else
					return false;
		}
		
		else if (row == valueColumn) {
			// Without canWrite, the value row is editable when valueFlag holds and either neither
			// size nor scale is alterable, or both are and the column is not identity. Example:
			// valueFlag true, sizeFlag true and scaleFlag false give false.
			return canWrite || valueFlag && (!sizeFlag && !scaleFlag || (sizeFlag && scaleFlag) && !identityFlag);
		}
		
		else if(row == identityColumn)
			return canWrite;
		else if (row == sizeColumn) {
			return canWrite || sizeFlag;
		}
		
		else if(row == scaleColumn)
			return canWrite || scaleFlag;
		
		else if (row == nullableColumn) {
			return canWrite || nullableFlag;
		}
		else if (row == defaultColumn) {
			return canWrite || defaultFlag;
		}
		
		else if (row == collationColumn) {
			return canWrite || collationFlag;
		}
		
		else if (row == commentColumn) {
			return canWrite || commentFlag;
		}
		else if (row == computedColumn) {
			return canWrite || computedFlag;		
		}
		else if (row == generatedColumn) {
			return canWrite || generatedFlag;
		}
		
		
		// Rows not matched above are editable only for inserted entries.
		if (canWrite)
			return true;
		
		
		return false;
	}

	
	@Override
	public Object getValueAt(int row, int col) {
		
		if (current == null)
			return "";
					
		if (col == 0)
			return current.getPropertyName(node,row);
		else if (col == 1)
			return current.getPropertyValue(node,row);
		else
			return "";
	}

	
	@Override
	public void setValueAt(Object obj, int row, int col) {
	
		if (current == null)
			return;
		
		if (col == 1) {
			
			String s = (String)obj;
			
			current.setPropertyValue(node, row, s);
			
			// Setting identity to YES also writes a fixed expression into the value row and
			// repaints that row.
			if(row == identityColumn)
			{
				if ( s!=null && s.equals("YES") )
				{
					current.setPropertyValue(node, valueColumn, "(newid())");
					this.fireTableRowsUpdated(valueColumn, valueColumn);				
				}			
			}
			
			((RowEntry)selection).modified = true;			
			
		}

	}

	
	@Override
	public void refresh() {
	}

	
	public ArrayList getSelectedItems() {
		return null;
	}

	
	@Override
	public void moveRowUp(int row) {
	}

	
	@Override
	public void removeRow2(int row) {
	}

	
	public void enableEditing() {
		editable = true;
	}

	
	public void disableEditing() {
		editable = false;
	}

	
	@Override
	public TableColumnModel getColumnModel() {
	
		return columnModel;
	}
}
