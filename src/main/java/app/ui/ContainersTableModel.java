/*
 * A read-only Swing table model that shows a list of ColumnInfo2 rows in six columns: an icon, two
 * text columns, two BigInteger columns and a yes/no column. Headers and widths live in one static
 * column model that is built once and shared by every instance. getColumnCount, getColumnName and
 * getColumnModel all read from that model. getValueAt hands the list given to the constructor to
 * cellValue, which maps row fields to columns. isCellEditable refuses edits and setValueAt drops
 * them.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;


public class ContainersTableModel extends RowListTableModel
{
    /**
     * Column order here must match the index switches in getColumnClass and cellValue, so adding
     * or moving a column means changing all three.
     */
    private static final DefaultTableColumnModel columnModel;


    static {
        columnModel = new DefaultTableColumnModel();

        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iContainersModel.columnName", "Name"));
        col.setPreferredWidth(250);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iContainersModel.columnType", "Type"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iContainersModel.columnTotalPages", "Total Pages"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iContainersModel.columnUsablePages", "Usable Pages"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2iContainersModel.columnAccessible", "Accessible"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
    }

    /**
     * Rows shown by the table, each a ColumnInfo2. This is the same list object the caller passed
     * in, so getRowCount sees later changes to it. Null means zero rows.
     */
    private ArrayList rows150 = null;
    private boolean loading = false;
    private ImageIcon fileIcon = EditorResources.getIcon("TREE_CONN_FILE");

    public ContainersTableModel(ArrayList columnInfoList)
    {
        // The superclass gets an array of six null names sized from the static model. The visible
        // names come from the getColumnName override instead.
        super(new String[columnModel.getColumnCount()], columnInfoList);
        rows150 = columnInfoList;
    }

    @Override
    public int getRowCount()
    {
        int cnt = 0;
        if (rows150 != null) {
            cnt = rows150.size();
        }
        return cnt;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // JTable picks a renderer by column class, so columns 3 and 4, declared as BigInteger,
        // render as numbers. Any index outside 0 to 5 yields null.
        switch (columnIndex) {
            case 0:
                return ImageIcon.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return BigInteger.class;
            case 4:
                return BigInteger.class;
            case 5:
                return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return (String) (columnModel.getColumn(columnIndex).getHeaderValue());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Returns null when the list is null or the row is out of range. Returns an empty string for a
     * column index outside 0 to 5.
     */
    public Object cellValue(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList rowlist = (ArrayList) rows;
        if (rowlist != null && rowIndex >= 0 && rowIndex < rowlist.size()) {
            ColumnInfo2 colinfo = (ColumnInfo2) rowlist.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return fileIcon;
                case 1:
                    return colinfo.displayValue;
                case 2:
                    return colinfo.catalog;
                case 3:
                    // The two page counts arrive as text in schema and format and are parsed on
                    // every call. They must hold a decimal integer such as "4096", because
                    // BigInteger throws on anything else, including null.
                    return new BigInteger(colinfo.schema);
                case 4:
                    return new BigInteger(colinfo.format);
                case 5:
                    // The flag is trimmed before comparison, so " 1 " gives yes and "0" gives no.
                    // Null or any other value shows as an empty cell.
                    String col = colinfo.collation;
                    if (col != null) {
                        col = col.trim();
                        if (col.equals("1")) return SchemaStrings.yes;
                        if (col.equals("0")) return SchemaStrings.no;
                    }
                    return "";
            }
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows150 != null) {
            return cellValue(rows150, rowIndex, columnIndex);
        }
        return null;
    }

    @Override
    public void setValueAt(Object property, int rowIndex, int columnIndex)
    {
    }

    public boolean acceptCellValue(int row, int column, Object o)
    {
        return false;
    }

    public void beginLoad()
    {
        loading = true;
    }

    public void endLoad()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
