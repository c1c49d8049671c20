/*
 * Read-only Swing table model that shows a list of TableInfo2 rows in five columns: icon, name,
 * owner, type and created date. The static COLUMNS model supplies the column count, headers and
 * widths. getValueAt hands the row list to getCellValue, which picks one field of the TableInfo2
 * for each column. The list is stored both in the superclass and in rows169, and getRowCount and
 * getValueAt read rows169.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model tabele Tablesi
 */
public class PGDomainsModel extends RowListTableModel {
    /**
     * One column model shared by every instance; its order fixes the indexes used by
     * getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    /**
     * May be null; the table then has no rows and every cell is null.
     */
    private ArrayList rows169 = null;
    /**
     * Set by startUpdate and cleared by endUpdate.
     */
    private boolean updating = false;
    /**
     * Loaded once per model instance and returned for every row's icon cell.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLES");

    static {
        TableColumn column;
        column = new TableColumn();
        // Narrow untitled column for the row icon.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        COLUMNS.addColumn(column);

        // Widths set here are preferred values only; the table may still resize the columns.
        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGDomainsModel.columnName", "Name"));
        column.setPreferredWidth(225);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGDomainsModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGDomainsModel.columnType", "Type"));
        column.setPreferredWidth(90);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("PGDomainsModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);
    }

    /**
     * ctor
     *
     * @param rows redovi tabele
     */
    public PGDomainsModel(ArrayList rows) {
        // Null names sized to the column count; headers come from getColumnName, which reads
        // COLUMNS.
        super(new String[COLUMNS.getColumnCount()], rows);
        // Stored because getRowCount and getValueAt read this field rather than the superclass
        // state.
        this.rows169 = rows;
    }

    /**
     * Broj redova tabele
     *
     * @return broj redova tabele
     */
    @Override
    public int getRowCount() {
        // A null row list shows as an empty table.
        int count = 0;
        if (this.rows169 != null) {
            count = this.rows169.size();
        }

        return count;
    }

    /**
     * Tip kolone na osnovu indeksa
     *
     * @param column index kolone
     * @return tip podatka kolone
     */
    @Override
    public Class getColumnClass(int column) {
        // Indexes outside 0 to 4 give null.
        Class type = null;
        // Column 0 is reported as an icon so JTable draws it as an image; columns 1 to 4 are drawn
        // as text.
        if (column == 0) {
            type = ImageIcon.class;
        } else if (column == 1) {
            type = String.class;
        } else if (column == 2) {
            type = String.class;
        } else if (column == 3) {
            type = String.class;
        } else if (column == 4) {
            type = String.class;
        }

        return type;
    }

    /**
     * Broj kolona tabele
     *
     * @return broj kolona tabele
     */
    @Override
    public int getColumnCount() {
        // Five columns, from the static block; getColumnClass and getCellValue handle exactly the
        // indexes 0 to 4.
        return COLUMNS.getColumnCount();
    }

    /**
     * Naziv kolone na osnovu njenog indeksa u tabeli
     *
     * @param column index
     * @return naziv kolone
     */
    @Override
    public String getColumnName(int column) {
        // The header comes from the shared model, so an index past 4 makes getColumn throw
        // ArrayIndexOutOfBoundsException.
        return (String) COLUMNS.getColumn(column).getHeaderValue();
    }

    /**
     * Da li je celija, na osnovu njenog indexa, editabilna
     *
     * @param row    indeks reda
     * @param column index kolone
     * @return uvek false
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Read-only: setValueAt and canSet ignore or refuse every change.
        return false;
    }

    /**
     * Vrednost celije
     *
     * @param rows   lista redova
     * @param row    indeks reda
     * @param column indeks kolone
     * @return vrednost celije
     */
    public Object getCellValue(Object rows, int row, int column) {
        // Each row must be a TableInfo2 or the cast throws; an out-of-range row gives null.
        ArrayList list = (ArrayList) rows;
        // Example with three rows: row 3 or row -1 returns null, while row 2 with column 9 returns
        // the empty string set below.
        if (list != null && row >= 0 && row < list.size()) {
            TableInfo2 table = (TableInfo2) list.get(row);
            // Default for any column past 4, since no branch below matches those.
            Object value = "";
            // Type is always SchemaStrings.user and Created Date always empty; Owner shows
            // _schema.
            if (column == 0) {
                value = this.icon;
            } else if (column == 1) {
                value = table._name;
            } else if (column == 2) {
                value = table._schema;
            } else if (column == 3) {
                value = SchemaStrings.user;
            } else if (column == 4) {
                value = "";
            }

            return value;
        } else {
            return null;
        }
    }

    /**
     * Vrednost celije na lokaciji
     *
     * @param row    red
     * @param column kolona
     * @return vrednost celije
     */
    @Override
    public Object getValueAt(int row, int column) {
        Object value = null;
        if (this.rows169 != null) {
            // Row bounds are checked in getCellValue.
            value = this.getCellValue(this.rows169, row, column);
        }

        return value;
    }

    /**
     * Odociti vrednost celije na nekoj lokaciji
     *
     * @param value  vrednost
     * @param row    red
     * @param column kolona
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    /**
     * Da li je kolona editabilna
     *
     * @param row    red
     * @param column kolona
     * @param value  vrednost
     * @return uvek false
     */
    public boolean canSet(int row, int column, Object value) {
        // Matches isCellEditable: no value is ever accepted.
        return false;
    }

    /**
     * oznaci pocetak azuriranja
     */
    public void startUpdate() {
        // Only flips the flag; no table event fires and nothing reloads.
        this.updating = true;
    }

    /**
     * oznaci kraj azuriranja
     */
    public void endUpdate() {
        // Only clears the flag; no table event is fired here.
        this.updating = false;
    }

    /**
     * Model kolone
     *
     * @return model kolona tabele
     */
    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared model, so changes to it affect all these tables.
        return COLUMNS;
    }
}
