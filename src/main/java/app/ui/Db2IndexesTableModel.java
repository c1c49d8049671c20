/*
 * Read-only Swing table model that shows one row per index definition across fourteen columns: an
 * icon, owner and name strings, yes/no and type labels, counts, sizes and a creation time. A
 * single static column model supplies headers and widths for all instances, and getColumnCount,
 * getColumnName and getColumnModel all read from it. getValueAt hands the row list to cellValue,
 * which picks the definition by row and maps the column number to a field or label, while
 * getColumnClass gives the matching type for each column number. Edits are refused and setValueAt
 * ignores input.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2IndexesTableModel extends RowListTableModel {
    /**
     * Built once in the static block and shared by every instance, so changing a column here
     * changes every table using this model.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows;
    private boolean loading;
    private ImageIcon indexIcon;

    static {
        // Columns are added in display order, and each position must match the column numbers used
        // in getColumnClass and cellValue; for example, position 13 'Created' pairs with Timestamp
        // and createTime.
        columnModel = new DefaultTableColumnModel();
        TableColumn tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnOwner", "Owner"));
        tableColumn.setPreferredWidth(90);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnIndexName", "Index Name"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnTableOwner", "Table Owner"));
        tableColumn.setPreferredWidth(90);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnTableName", "Table Name"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnClustered", "Clustered"));
        tableColumn.setPreferredWidth(110);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnUnique", "Unique"));
        tableColumn.setPreferredWidth(60);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnAllowRevScan", "Allow Rev Scan"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnNumLevels", "# Levels"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnNumColumns", "# Columns"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnCardinality", "Cardinality"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnLeafPages", "Leaf Pages"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnSequentialPages", "Sequential Pages"));
        tableColumn.setPreferredWidth(100);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("DB2IndexesModel.columnCreated", "Created"));
        tableColumn.setPreferredWidth(150);
        Db2IndexesTableModel.columnModel.addColumn(tableColumn);
    }

    public Db2IndexesTableModel(final ArrayList list) {
        // The header array only fixes its length at the column count; the names themselves come
        // from getColumnName and the column model.
        super(new String[Db2IndexesTableModel.columnModel.getColumnCount()], list);
        this.rows = null;
        this.loading = false;
        this.indexIcon = EditorResources.getIcon("TREE_CONN_INDEXES");
        // The caller's list is kept as given, so rows added to it later are seen by later calls to
        // getRowCount and getValueAt.
        this.rows = list;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows rather than failing.
        int n = 0;
        if (this.rows != null) {
            n = this.rows.size();
        }
        return n;
    }

    @Override
    public Class getColumnClass(final int n) {
        // Column types follow the column model order: icon first, strings for columns 1 to 7,
        // numbers for 8 to 12 and a timestamp for 13; any other number gives null.
        if (n == 0) {
            return ImageIcon.class;
        }
        if (n == 1) {
            return String.class;
        }
        if (n == 2) {
            return String.class;
        }
        if (n == 3) {
            return String.class;
        }
        if (n == 4) {
            return String.class;
        }
        if (n == 5) {
            return String.class;
        }
        if (n == 6) {
            return String.class;
        }
        if (n == 7) {
            return String.class;
        }
        if (n == 8) {
            return Integer.class;
        }
        if (n == 9) {
            return Integer.class;
        }
        if (n == 10) {
            return BigInteger.class;
        }
        if (n == 11) {
            return Integer.class;
        }
        if (n == 12) {
            return Integer.class;
        }
        if (n == 13) {
            return Timestamp.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return Db2IndexesTableModel.columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(final int n) {
        return (String) Db2IndexesTableModel.columnModel.getColumn(n).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(final int n, final int n2) {
        return false;
    }

    /**
     * o is the row list, n the row and n2 the column. A null list or a row outside 0..size-1 gives
     * null; a valid row whose field code matches no branch gives an empty string.
     */
    public Object cellValue(final Object o, final int n, final int n2) {
        final ArrayList list = (ArrayList) o;
        if (list != null && n >= 0 && n < list.size()) {
            final IndexDefinition indexDefinition = (IndexDefinition) list.get(n);
            if (n2 == 0) {
                return this.indexIcon;
            }
            if (n2 == 1) {
                return indexDefinition._schema;
            }
            if (n2 == 2) {
                return indexDefinition.name;
            }
            if (n2 == 3) {
                return indexDefinition.displayName;
            }
            if (n2 == 4) {
                return indexDefinition._tableName;
            }
            if (n2 == 5) {
                // Position 6 reads as clustered and 7 as non-clustered; any other position falls
                // through to the empty string at the end, so position 5, for example, shows a
                // blank cell.
                if (indexDefinition.position == 6) {
                    return SchemaStrings.clustered;
                }
                if (indexDefinition.position == 7) {
                    return SchemaStrings.nonClustered;
                }
            } else if (n2 == 6) {
                // objectId picks the uniqueness label; codes 3 and 4 are compared as bare numbers
                // and give full-text and generalized-key, and any other code gives an empty
                // string.
                if (indexDefinition.objectId == IndexDefinition.NONE) {
                    return SchemaStrings.no;
                }
                if (indexDefinition.objectId == IndexDefinition.UNIQUE) {
                    return SchemaStrings.yes;
                }
                if (indexDefinition.objectId == IndexDefinition.BITMAP) {
                    return SchemaStrings.bitmap;
                }
                if (indexDefinition.objectId == 3) {
                    return SchemaStrings.fullText;
                }
                if (indexDefinition.objectId == 4) {
                    return SchemaStrings.generalizedKey;
                }
            } else {
                if (n2 == 7) {
                    // Column 7 renders the clustered flag as a yes or no label.
                    if (indexDefinition.clustered) {
                        return SchemaStrings.yes;
                    }
                    return SchemaStrings.no;
                } else if (n2 == 8) {
                    // Negative counts mean no value and become null, so the cell is blank instead
                    // of showing -1; a count of 0 is still shown.
                    if (indexDefinition.numBlocks >= 0) {
                        return indexDefinition.numBlocks;
                    }
                    return null;
                } else if (n2 == 9) {
                    if (indexDefinition._numColumns >= 0) {
                        return indexDefinition._numColumns;
                    }
                    return null;
                } else {
                    // Columns 10 to 13 return their fields as stored, without the negative-value
                    // check used for columns 8 and 9.
                    if (n2 == 10) {
                        return indexDefinition.rowCount;
                    }
                    if (n2 == 11) {
                        return indexDefinition.keyLength;
                    }
                    if (n2 == 12) {
                        return indexDefinition.distinctKeys;
                    }
                    if (n2 == 13) {
                        return indexDefinition.createTime;
                    }
                }
            }
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(final int n, final int n2) {
        if (this.rows != null) {
            // Passes the model's own list, so the row bounds check in cellValue guards against row
            // indexes beyond the current list size.
            return this.cellValue(this.rows, n, n2);
        }
        return null;
    }

    @Override
    public void setValueAt(final Object o, final int n, final int n2) {
    }

    public boolean acceptsValue(final int n, final int n2, final Object o) {
        return false;
    }

    public void startLoading() {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the static shared model, not a copy, so every view built from it shares the same
        // widths and headers.
        return Db2IndexesTableModel.columnModel;
    }
}
