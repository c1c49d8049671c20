/*
 * Read-only table model that lists TableInfo2 rows in two columns, an icon and the table name. It
 * reads the list handed to the constructor directly, and its headers come from a static two-column
 * model shared by every instance.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TablesTableModel extends RowListTableModel
	{

		public TablesTableModel(ArrayList arraylist)
		{
			super(new String[columnModel.getColumnCount()], arraylist);
			rows7 = null;
			loading = false;
			icon = EditorResources.getIcon("TREE_CONN_TABLES");
			rows7 = arraylist;
		}

		@Override
		public int getRowCount()
		{
			int i = 0;
			if (rows7 != null)
			{
				i = rows7.size();
			}
			return i;
		}

		@Override
		public Class getColumnClass(int i)
		{
			// Indexes above 1 report a null class.
			if (i == 0) //imageicon
			{
				return ImageIcon.class;
			}
			if (i == 1) //string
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
			// A null list or an out-of-range row gives a null cell.
			if (arraylist == null || i < 0 || i >= arraylist.size())
			{
				return null;
			}
			TableInfo2 table = (TableInfo2) arraylist.get(i);
			if (j == 0)
			{
				return icon;
			}
			if (j == 1)
			{
				return table._name;
			}
			else
			{
				// Any column after the name gives an empty string.
				return "";
			}
		}

		@Override
		public Object getValueAt(int i, int j)
		{
			return rows7 != null ? cellValue(rows7, i, j) : null;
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
		 * loading is toggled here and in stopLoading but is not read in this class.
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
		private ArrayList rows7;
		private boolean loading;
		private ImageIcon icon;

		/**
		 * Runs once when the class loads, before the constructor's super call reads the column
		 * count of 2.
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
			    "MyTables4bellowModel.columnName", "Name"));
			tablecolumn.setPreferredWidth(225);
			columnModel.addColumn(tablecolumn);
		}
	}
