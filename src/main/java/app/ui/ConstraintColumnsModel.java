/*
 * Adapts a constraint's column lists to a two-column Swing table, with table columns on the left
 * and referenced columns on the right. Foreign keys keep three parallel lists (columns,
 * columnNames, refColumnNames) indexed by row, while primary and unique keys use only columns. The
 * row count comes from columns, and check constraints show no rows. Edits, appends and removals
 * write straight into the ConstraintInfo passed in. The shared static column model supplies the
 * headers and widths.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConstraintColumnsModel extends BaseTableModel {

	/**
	 * Built once in the static block and shared by every instance; getColumnCount and
	 * getColumnName read from it, so the two columns added here fix the table's width.
	 */
	private static final DefaultTableColumnModel COLUMN_MODEL;
        /**
         * When false, isCellEditable rejects every cell; enableEditing and disableEditing switch
         * it.
         */
        private boolean editable = true;
	static{
		final TableColumn col1 = new TableColumn();
		col1.setHeaderValue(Messages.get("ConstraintDefModel.ColumnName-TableColumns","Table Columns"));
		col1.setPreferredWidth(225);

		COLUMN_MODEL = new DefaultTableColumnModel();
		COLUMN_MODEL.addColumn(col1);

		final TableColumn col2 = new TableColumn();
		col2.setHeaderValue(Messages.get("ConstraintDefModel.ColumnName-ReferencedColumns","Referenced Columns"));
		col2.setPreferredWidth(225);
		COLUMN_MODEL.addColumn(col2);
	}

	private TableInfo2 table = null;
	private ConstraintInfo constraint = null;
	private TableInfo2 currentTable = null;

	public ConstraintColumnsModel(TableInfo2 table, ConstraintInfo constraint){
		this.setTable(table);
		this.setConstraint(constraint);
	}

	public void setTable(TableInfo2 table){
		this.table = table;
	}

        /**
         * Gives a non-null constraint empty name lists where they are missing, so later get, set
         * and add calls on them do not meet null.
         */
        public void setConstraint(ConstraintInfo constraint){
            this.constraint = constraint;
            if(this.constraint != null){
            	if(this.constraint.columnNames == null)
			this.constraint.columnNames = new ArrayList<String>();
		if(this.constraint.refColumnNames == null)
			this.constraint.refColumnNames = new ArrayList<String>();
            }
        }

	public void setCurrentTable(TableInfo2 table){
		this.table = table;
	}

	@Override
	public int getRowCount()
        {
            int result = 0;

            if (constraint != null)
            {
                // type 3 shows no rows
                if (this.constraint._type == ConstraintInfo.CHECK)
                	result = 0;
                else
                    result = constraint.columns.size();
                }

            return result;
	}

	@Override
	public Class getColumnClass(int columnIndex){
		if( columnIndex == 0 )
			return String.class;
		else if( columnIndex == 1 )
			return String.class;
		return null;
	}

	@Override
	public int getColumnCount(){
		return COLUMN_MODEL.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex){
        return (String)COLUMN_MODEL.getColumn(columnIndex).getHeaderValue();
    }

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
            if(!editable)
                return false;
		// The referenced-column cell is editable only for foreign keys, while the table-column
		// cell is editable for every type as long as editing is enabled.
		if(columnIndex == 1){
			if(this.constraint._type == ConstraintInfo.FOREIGN_KEY)
				return true;
			return false;
		}else
			return true;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		// Bounds come from getRowCount, so for a check constraint every index is out of range and
		// null is returned.
		int count = this.getRowCount();
                if (rowIndex >= 0 && rowIndex < count)
                {
                    if( this.constraint._type == ConstraintInfo.FOREIGN_KEY){
                        String cn = "";
                        String rcn = "";
                        // Rows are counted from columns, so columnNames or refColumnNames may be
                        // shorter; a missing entry falls back to the empty string instead of
                        // throwing.
                        try{cn = this.constraint.columnNames.get(rowIndex);}catch(Exception e2){}
                        try{rcn = this.constraint.refColumnNames.get(rowIndex);}catch(Exception e3){}
                        if( columnIndex == 0 )
                            return cn;
                        if( columnIndex == 1 )
                            return rcn;
                    }else if(this.constraint._type == ConstraintInfo.PRIMARY_KEY ||
                             this.constraint._type == ConstraintInfo.UNIQUE){
                        // Primary and unique keys have no referenced side, so column 1 shows an
                        // empty string.
                        ConstraintColumn cc = this.constraint.columns.get(rowIndex);
                        if( columnIndex == 0 )
                            return cc._name;
                        if( columnIndex == 1 )
                            return "";
                    }
                    return "";
                }
		return null;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex){
                int count = this.getRowCount();
                if (rowIndex >= 0 && rowIndex < count)
                {
                    if( this.constraint._type == ConstraintInfo.FOREIGN_KEY){
                            if( columnIndex == 0 ){
                            	// A foreign-key name edit goes to both columnNames and the
                            	// ConstraintColumn at the same row so the two stay in step; the
                            	// referenced name lives only in refColumnNames.
                            	this.constraint.columnNames.set(rowIndex, (String)value);
                                ConstraintColumn cc = this.constraint.columns.get(rowIndex);
                                cc._name = (String)value;
                            }else if( columnIndex == 1 )
                                this.constraint.refColumnNames.set(rowIndex, (String)value);
                    }else if(this.constraint._type == ConstraintInfo.PRIMARY_KEY ||
                             this.constraint._type == ConstraintInfo.UNIQUE){
                            ConstraintColumn cc = this.constraint.columns.get(rowIndex);
                            if( columnIndex == 0 )
                                cc._name = (String)value;
                    }
                }
	}

    public void enableEditing() {
        editable = true;
    }

    public void disableEditing() {
        editable = false;
    }

    @Override
	public void addRow(){
        if (constraint == null || constraint.columns == null)
            return;
	    // Passing the current size keeps the index inside removeRow2's accepted range of 0 to
	    // size, so that call appends one blank row.
	    this.removeRow2(this.constraint.columns.size());
	}

    // appends an empty row unless the last row is still empty
    @Override
	public void removeRow2(int rowIndex)
    {
        if (constraint == null || constraint.columns == null)
            return;

        // rowIndex only gates the call; the new row is placed at the end whatever index is given.
        if (rowIndex >= 0 && rowIndex <= constraint.columns.size())
        {
            int count = constraint.columns.size();
            if (count > 0)
            {
                ConstraintColumn cc = constraint.columns.get(count - 1);
                // Example: with two named rows and a blank third row, count is 3 and the blank
                // last row ends the call, so repeated adds leave a single blank row.
                if (cc.isEmpty())
                    return;
            }

            String sc = "";
            String tn = "";

            if (constraint.columnNames == null)
                constraint.columnNames = new ArrayList<String>();

            if (constraint.refColumnNames == null)
                constraint.refColumnNames = new ArrayList<String>();

            // The new ConstraintColumn takes its schema and table name from the constraint's
            // table, or empty strings when it has none.
            if (constraint.table != null)
            {
                sc = constraint.table._schema;
                tn = constraint.table._name;
            }

            constraint.columns.add(new ConstraintColumn(sc, tn, ""));
            // All three lists grow together, so a foreign-key row sits at the same position in
            // each.
            constraint.columnNames.add("");
            constraint.refColumnNames.add("");
            // Reports just the one new row, at the old size.
            fireTableRowsInserted(count, count);
        }
    }

    // removes the row at rowIndex
    @Override
	public void moveRowUp(int rowIndex){
		if( this.constraint != null ){
			// Foreign keys drop the row from all three parallel lists to keep them aligned, while
			// primary and unique keys hold only columns. Other types remove nothing, but listeners
			// are still told the data changed.
			if(this.constraint._type == ConstraintInfo.FOREIGN_KEY){
				this.constraint.columns.remove(rowIndex);
				this.constraint.columnNames.remove(rowIndex);
				this.constraint.refColumnNames.remove(rowIndex);
			}else if(this.constraint._type == ConstraintInfo.PRIMARY_KEY ||
                                 this.constraint._type == ConstraintInfo.UNIQUE){
				this.constraint.columns.remove(rowIndex);
			}
		}
		this.fireTableDataChanged();
	}

	public ArrayList getItems(){
		return null;
	}
        @Override
	public TableColumnModel getColumnModel(){
		// Returns the shared static model, so header changes made through it affect every
		// instance.
		return COLUMN_MODEL;
	}
}
