/*
 * Supplies a read-only Swing table model of Sybase table statistics, one row per ObjectInfo in the
 * list given to the constructor. A static column model, built once in the class initializer, fixes
 * eleven columns: icon, owner, name, segment, created, locking scheme, estimated rows and four
 * size columns. getColumnCount, getColumnName and getColumnModel all read that model. getValueAt
 * passes the row list to getCellValue, which maps column indexes to ObjectInfo fields, turning a
 * locking code into text and sizes into megabyte values, while getCellRenderer gives the size
 * columns a megabyte renderer. All edits are refused.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model for the Table view of database catalog objects.
 */
public class SybaseTablesModel extends RowListTableModel {
    /**
     * Shared by every instance; its column order defines the indexes used by getColumnClass,
     * getCellValue and getCellRenderer.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * The very list passed to the constructor is kept; a null list gives zero rows.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon connIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    /**
     * One renderer per model, set to megabytes in the constructor and returned for columns 7 to
     * 10.
     */
    private SizeUnitOption sizeRenderer;
    private static BigDecimal megabyteDivisor;

    static {
        // Columns are added in index order: 0 icon, 1 Owner, 2 Name, 3 Table Segment, 4 Created, 5
        // Locking Scheme, 6 Est Rows, 7 Reserved, 8 Data, 9 Indexes, 10 Unused.
        TableColumn iconColumn = new TableColumn();
        iconColumn.setHeaderValue(" "); // NOI18N
        iconColumn.setPreferredWidth(20);
        columnModel = new DefaultTableColumnModel();
        columnModel.addColumn(iconColumn);

        TableColumn ownerColumn = new TableColumn();
        ownerColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnOwner", "Owner"));
        ownerColumn.setPreferredWidth(100);
        columnModel.addColumn(ownerColumn);

        TableColumn nameColumn = new TableColumn();
        nameColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnName", "Name"));
        nameColumn.setPreferredWidth(175);
        columnModel.addColumn(nameColumn);

        TableColumn segColumn = new TableColumn();
        segColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnTableSegment", "Table Segment"));
        segColumn.setPreferredWidth(150);
        columnModel.addColumn(segColumn);
        
        TableColumn createdColumn = new TableColumn();
        createdColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnCreated", "Created"));
        createdColumn.setPreferredWidth(150);
        columnModel.addColumn(createdColumn);

        TableColumn pagesColumn = new TableColumn();
        pagesColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnLockingScheme", "Locking Scheme"));
        pagesColumn.setPreferredWidth(150);
        columnModel.addColumn(pagesColumn);

        TableColumn skippedColumn = new TableColumn();
        skippedColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnestRows", "Est Rows"));
        skippedColumn.setPreferredWidth(75);
        columnModel.addColumn(skippedColumn);

        TableColumn errStartColumn = new TableColumn();
        errStartColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnReserved", "Reserved (MB)"));
        errStartColumn.setPreferredWidth(100);
        columnModel.addColumn(errStartColumn);

        TableColumn errEndColumn = new TableColumn();
        errEndColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnData", "Data (MB)"));
        errEndColumn.setPreferredWidth(75);
        columnModel.addColumn(errEndColumn);

        TableColumn indexColumn = new TableColumn();
        indexColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnIndexSize", "Indexes (MB)"));
        indexColumn.setPreferredWidth(100);
        columnModel.addColumn(indexColumn);

        TableColumn errRowsColumn = new TableColumn();
        errRowsColumn.setHeaderValue(Messages.get("SybaseTablesModel.columnUnused", "Unused (MB)"));
        errRowsColumn.setPreferredWidth(75);
        columnModel.addColumn(errRowsColumn);

        megabyteDivisor = new BigDecimal("1048576");
    }

    public SybaseTablesModel(ArrayList data) {
        // The name array holds one null entry per column; getColumnName reads the headers from the
        // column model instead.
        super(new String[columnModel.getColumnCount()], data);
        this.rows = data;
        sizeRenderer = new SizeUnitOption();
        sizeRenderer.setSizeUnit(SizeUnit.SIZE_MBYTES);
    }

    @Override
    public int getRowCount() {
        int rowCount = 0;
        if (this.rows != null) {
            rowCount = this.rows.size();
        }
        return rowCount;
    }

    @Override
    public Class getColumnClass(int column) {
        // The class for each index follows the column order above; any index outside 0 to 10
        // returns null.
        Class clazz = null;
        if (column == 0) {
            clazz = ImageIcon.class;
        } else if (column == 1) {
            clazz = String.class;
        } else if (column == 2) {
            clazz = String.class;
        } else if (column == 3) {
            clazz = String.class;
        } else if (column == 4) {
            clazz = Timestamp.class;
        } else if (column == 5) {
            clazz = String.class;
        } else if (column == 6) {
            clazz = Long.class;
        } else if (column == 7) {
            clazz = BigDecimal.class;
        } else if (column == 8) {
            clazz = BigDecimal.class;
        } else if (column == 9) {
            clazz = BigDecimal.class;
        } else if (column == 10) {
            clazz = BigDecimal.class;
        }
        return clazz;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * data is cast to an ArrayList of ObjectInfo. A row index outside the list returns null, a
     * column past 10 returns an empty string, and a null list returns null.
     */
    public Object getCellValue(Object data, int rowIndex, int columnIndex) {
        ArrayList list = (ArrayList) data;
        if (list != null) {
            if (rowIndex < 0 || rowIndex >= list.size()) {
                return null;
            }
            ObjectInfo info = (ObjectInfo) list.get(rowIndex);
            if (columnIndex == 0) {
                return connIcon;
            } else if (columnIndex == 1) {
                return info.vendor;
            } else if (columnIndex == 2) {
                return info.release;
            } else if (columnIndex == 3) {
                return info.product;
            } else if (columnIndex == 4) {
                return info.expiresOn;
            } else if (columnIndex == 5) {
            	// The locking code maps 0, 1, 2 and 3 to the none, all-pages, data-pages and
            	// data-rows strings from SchemaStrings; any other code shows empty text.
            	int i = info.retries;
            	if (i == 0) {
            		return SchemaStrings.none;
            	} else if (i == 1) {
            		return SchemaStrings.allPages;
            	} else if (i == 2) {
            		return SchemaStrings.dataPages;
            	} else if (i == 3) {
            		return SchemaStrings.dataRows;
            	}
            	return "";
            } else if (columnIndex == 6) {
                return info.lastId;
            } else if (columnIndex == 7) {
                // The four size columns each pass their field through toMegabytes, so a null field
                // shows as null.
                return toMegabytes(info.balance);
            } else if (columnIndex == 8) {
                return toMegabytes(info.credit);
            } else if (columnIndex == 9) {
                return toMegabytes(info.debit);
            } else if (columnIndex == 10) {
                return toMegabytes(info.discount);
            }
            return "";
        }
        return null;
    }
    
    /**
     * Multiplies the value by 1024 and then hands it to SizeUnit.SIZE_MBYTES.convert; an input of
     * 2048 reaches convert as 2,097,152. A null input returns null without calling convert.
     */
    public static BigDecimal toMegabytes(BigDecimal bd) {
    	BigDecimal megabytes = null;
    	if (bd != null) {
        	BigDecimal val = bd.multiply(new BigDecimal(1024));
        	megabytes = SizeUnit.SIZE_MBYTES.convert(val);
    	}
    	return megabytes;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Reads from the list held by this model and returns null when there is none.
        if (this.rows != null) {
            return getCellValue(this.rows, rowIndex, columnIndex);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // does nothing since values cant change
    }

    /**
     * Always false, matching isCellEditable, so no cell accepts an edit.
     */
    public boolean acceptsEdit(int rowIndex, int columnIndex, Object value) {
    	return false;
    }

    /**
     * Marks that table data is being loaded.
     * @see #endLoading
     */
    public void beginLoading() {
        this.loading = true;
    }

    /**
     * Marks that loading of table data has finished.
     * @see #beginLoading
     */
    public void endLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model, so changes made through it reach every instance of this
        // class.
        return this.columnModel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int col) {
        // Columns 7 to 10 share sizeRenderer; every other index gets null.
        SizeUnitOption rend = null;
        if (col == 7 || col == 8 || col == 9 || col == 10) {
        	rend = sizeRenderer;
        }
        return rend;
    }


}
