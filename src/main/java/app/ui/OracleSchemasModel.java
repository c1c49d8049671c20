/*
 * Read-only table model listing schema groups, one per row, with an icon column followed by four
 * text columns. getValueAt hands the held row list to valueAt, which casts each entry to
 * SchemaGroup and picks the cell by column index. Headers and preferred widths come from a static
 * column model shared by all instances; its column count also sizes the name array passed to the
 * superclass. setValueAt does nothing and every cell reports not editable.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OracleSchemasModel extends RowListTableModel
{
        private static final DefaultTableColumnModel columnModel;

        static
        {
                // Column order here must match the indexes used in getColumnClass and valueAt: 0
                // icon, 1 name, 2 owner, 3 type, 4 created date.
                columnModel = new DefaultTableColumnModel();
                TableColumn column;

                column = new TableColumn();
                // The icon column gets a blank header and a 20-wide preferred width.
                column.setHeaderValue(" ");
                column.setPreferredWidth(20);
                columnModel.addColumn(column);

                column = new TableColumn();
                column.setHeaderValue(Messages.get("OraSchemasModel.columnName", "Name"));
                column.setPreferredWidth(225);
                columnModel.addColumn(column);

                column = new TableColumn();
                column.setHeaderValue(Messages.get("OraSchemasModel.columnOwner", "Owner"));
                column.setPreferredWidth(100);
                columnModel.addColumn(column);

                column = new TableColumn();
                column.setHeaderValue(Messages.get("OraSchemasModel.columnType", "Type"));
                column.setPreferredWidth(90);
                columnModel.addColumn(column);

                column = new TableColumn();
                column.setHeaderValue(Messages.get("OraSchemasModel.columnCreatedDate", "Created Date"));
                column.setPreferredWidth(110);
                columnModel.addColumn(column);
        }

        /**
         * The same list is given to the superclass; a null list shows as zero rows.
         */
        private ArrayList rows = null;
        private boolean frozen = false;
        /**
         * Loaded once per model and returned as the icon cell of every row.
         */
        private ImageIcon schemaIcon = EditorResources.getIcon("TREE_CONN_SCHEMA");

        public OracleSchemasModel(ArrayList rows)
        {
                // The superclass gets an array of five null names sized from the column model; the
                // headers shown come from getColumnName.
                super(new String[columnModel.getColumnCount()], rows);
                this.rows = rows;
        }

        public int getRowCount()
        {
                return rows != null? rows.size(): 0;
        }

        public Class getColumnClass(int columnIndex)
        {
                // Index 0 is ImageIcon so a renderer can draw the icon; any index past 4 gives
                // null.
                switch (columnIndex)
                {
                        case 0: return ImageIcon.class;
                        case 1: return String.class;
                        case 2: return String.class;
                        case 3: return String.class;
                        case 4: return String.class;
                }
                return null;
        }

        public int getColumnCount()
        {
                return columnModel.getColumnCount();
        }

        public String getColumnName(int columnIndex)
        {
                return (String) columnModel.getColumn(columnIndex).getHeaderValue();
        }

        public boolean isCellEditable(int row, int col)
        {
                return false;
        }

        public Object valueAt(Object obj, int row, int column)
        {
                ArrayList data = (ArrayList) obj;

                // A null list or an index outside it gives null instead of an exception, for
                // example row 5 of a 5-row list.
                if (data == null || row < 0 || row >= data.size())
                {
                        return null;
                }

                // Entries must be SchemaGroup objects or this cast throws ClassCastException.
                SchemaGroup group = (SchemaGroup) data.get(row);

                if (column == 0)
                {
                        return schemaIcon;
                }
                else if (column == 1)
                {
                        return group._name;
                }
                else if (column == 2)
                {
                        return group._name;
                }
                else if (column == 3)
                {
                        return SchemaStrings.user;
                }
                else if (column == 4)
                {
                        return "";
                }

                // Columns past 4 give an empty string here, while getColumnClass gives null for
                // them.
                return "";
        }

        public Object getValueAt(int nRow, int nCol)
        {
                // With no list every cell reads as null, and getRowCount reports 0.
                if (rows != null)
                {
                        return valueAt(rows, nRow, nCol);
                }

                return null;
        }

        public void setValueAt(Object obj, int nRow, int nCol)
        {
        }

        public boolean isEditable(int nRow, int nCol, Object row)
        {
                return false;
        }

        public void lock()
        {
                frozen = true;
        }

        public void unlock()
        {
                frozen = false;
        }

        public TableColumnModel getColumnModel()
        {
                return columnModel;
        }
}
