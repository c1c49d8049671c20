/*
 * Read-only Swing table model that lists column definitions, one TableColumn2 per row from the
 * list passed in. The rows are shown across ten columns whose headers and widths come from one
 * static column model shared by every instance. getValueAt forwards to cellValue, which picks a
 * field by column index and turns length, precision and scale into Integer objects, leaving the
 * cell null when conversion fails. Edits are refused and ignored, and startLoading and stopLoading
 * only toggle a flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

	public class Db2ZosColumnsTableModel extends RowListTableModel
	{

		public Db2ZosColumnsTableModel(ArrayList arraylist)
		{
			// columnModel is built in the static initializer before any instance exists, so the
			// header array already gets its ten slots here.
			super(new String[columnModel.getColumnCount()], arraylist);
			// rows8 is cleared and then set, so the model holds the caller's list itself; a null
			// list yields zero rows.
			rows8 = null;
			loading = false;
			icon = EditorResources.getIcon("TREE_CONN_COLUMN");
			rows8 = arraylist;
		}

		@Override
		public int getRowCount()
		{
			int i = 0;
			if (rows8 != null)
			{
				i = rows8.size();
			}
			return i;
		}

		@Override
		public Class getColumnClass(int i)
		{
			// Column 0 carries the icon, columns 3 to 5 hold Integer values for length, precision
			// and scale, and the rest are text; indexes outside 0 to 9 give null.
			if (i == 0)
			{
				return ImageIcon.class;
			}
			if (i == 1)
			{
				return String.class;
			}
			if (i == 2)
			{
				return String.class;
			}
			if (i == 3)
			{
				return Integer.class;
			}
			if (i == 4)
			{
				return Integer.class;
			}
			if (i == 5)
			{
				return Integer.class;
			}
			if (i == 6)
			{
				return String.class;
			}
			if (i == 7)
			{
				return String.class;
			}
			if (i == 8)
			{
				return String.class;
			}
			if (i == 9)
			{
				return String.class;
			}
			else
			{
				return null;
			}
		}

		@Override
		public int getColumnCount()
		{
			return columnModel.getColumnCount();
		}

		@Override
		public String getColumnName(int i)
		{
			TableColumn column = columnModel.getColumn(i);
			return (String) column.getHeaderValue();
		}

		@Override
		public boolean isCellEditable(int i, int j)
		{
			return false;
		}

		public Object cellValue(Object obj, int i, int j)
		{
			ArrayList arraylist = (ArrayList) obj;
			// A null list, or a row outside it, gives a null cell instead of an exception.
			if (arraylist == null || i < 0 || i >= arraylist.size())
			{
				return null;
			}
			TableColumn2 column = (TableColumn2) arraylist.get(i);
			if (j == 0)
			{
				return icon;
			}
			if (j == 1)
			{
				return column._name;
			}
			if (j == 2)
			{
				return column.dataType;
			}
			if (j == 3)
			{
				// Any exception in the conversion, for example from a value that is not a number,
				// leaves the cell null.
				Integer integer = null;
				try
				{
					integer = java.lang.Integer.valueOf(column.typeLength);
				}
				catch (Exception exception)
				{
					// not a number: the cell stays empty
				}
				return integer;
			}
			if (j == 4)
			{
				Integer integer = null;
				try
				{
					integer = java.lang.Integer
					    .valueOf(column.numericPrecision);
				}
				catch (Exception exception)
				{
					// not a number: the cell stays empty
				}
				return integer;
			}
			if (j == 5)
			{
				Integer integer2 = null;
				try
				{
					integer2 = java.lang.Integer.valueOf(column.numericScale);
				}
				catch (Exception exception2)
				{
					// not a number: the cell stays empty
				}
				return integer2;
			}
			if (j == 6)
			{
				return column._nullable;
			}
			if (j == 7)
			{
				return column.defaultValue;
			}
			if (j == 8)
			{
				return column.generation;
			}
			if (j == 9)
			{
				// The identity flag is shown as text, in line with the String class reported for
				// column 9.
				return String.valueOf(column.isIdentity());
			}
			else
			{
				// Column indexes past 9 yield an empty string.
				return "";
			}
		}

		@Override
		public Object getValueAt(int i, int j)
		{
			return rows8 != null ? cellValue(rows8, i, j) : null;
		}

		@Override
		public void setValueAt(Object obj, int i, int j)
		{
		}

		public boolean canSetValueAt(int i, int j, Object obj)
		{
			return false;
		}

		/**
		 * The loading flag is only written here and in stopLoading; nothing in this class reads
		 * it.
		 */
		public void startLoading()
		{
			loading = true;
		}

		public void stopLoading()
		{
			loading = false;
		}

		@Override
		public TableColumnModel getColumnModel()
		{
			return columnModel;
		}

		private static final DefaultTableColumnModel columnModel;
		private ArrayList rows8;
		private boolean loading;
		private ImageIcon icon;

		/**
		 * Runs once when the class loads; the order of the addColumn calls fixes the column
		 * indexes 0 to 9 that cellValue and getColumnClass rely on.
		 */
		static
		{
			columnModel = new DefaultTableColumnModel();
			TableColumn tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(" ");
			tablecolumn.setPreferredWidth(20);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnName", "Name"));
			tablecolumn.setPreferredWidth(175);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnDataType", "Data Type"));
			tablecolumn.setPreferredWidth(100);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnLength", "Length"));
			tablecolumn.setPreferredWidth(60);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnPrecision", "Precision"));
			tablecolumn.setPreferredWidth(60);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnScale", "Scale"));
			tablecolumn.setPreferredWidth(60);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnNulls", "Nulls"));
			tablecolumn.setPreferredWidth(50);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnDefault", "Default"));
			tablecolumn.setPreferredWidth(100);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnGenerated", "Generated"));
			tablecolumn.setPreferredWidth(90);
			columnModel.addColumn(tablecolumn);
			tablecolumn = new TableColumn();
			tablecolumn.setHeaderValue(Messages.get(
					"DB2zOSColumnsModel.columnIdentity", "Identity"));
			tablecolumn.setPreferredWidth(90);
			columnModel.addColumn(tablecolumn);
		}
	}
