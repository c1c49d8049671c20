/*
 * Table model that shows one TableDef per row: an icon, the name, an enabled yes/no derived from
 * the version text, and three time columns formatted by the row's own objects. The rows are the
 * list given to the constructor, held as is. Cells are read-only, and setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model over a list of TableDef rows. Its six columns come from the shared static
 * columnModel.
 */
public class OperatorsTableModel extends RowListTableModel
{

	public OperatorsTableModel(ArrayList arraylist)
	{
// The header array is sized from the shared column model, which has six entries.
super(new String[columnModel.getColumnCount()], arraylist);
rows6 = null;
loading = false;
icon = EditorResources.getIcon("TREE_CONN_OPERATORS");
rows6 = arraylist;
	}

	@Override
	public int getRowCount()
	{
return rows6 != null ? rows6.size() : 0;
	}

	@Override
	public Class getColumnClass(int i)
	{
// Any index other than 0, including one past the last column, reports String.
return i != 0 ? String.class : ImageIcon.class;
	}

	@Override
	public int getColumnCount()
	{
return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int i)
	{
TableColumn tablecolumn = columnModel.getColumn(i);
return (String)tablecolumn.getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int i, int j)
	{
return false;
	}

	public Object cellValue(Object obj, int i, int j)
	{
ArrayList arraylist = (ArrayList)obj;
// A null list or an out-of-range row returns null.
if (arraylist == null || i < 0 || i >= arraylist.size())
{
	return null;
}
TableDef mso = (TableDef)arraylist.get(i);
switch (j)
{
	default:
		// A column index without a case returns an empty string.
		return "";

	case 0:
		return icon;

	case 1:
		return mso._name;

	case 2:
		// Only the exact text "1" counts as enabled; null or any other version shows no. Calling
		// equals on the literal keeps a null version from throwing.
		return "1".equals(mso.version) ? SchemaStrings.yes : SchemaStrings.no;

	case 3:
		// Each time column passes its own localized "never" text to formatDateTime.
		return mso.lobStorage.formatDateTime(Messages.get(
				"MSOperatorsModel.stringNeverEmailed",
				" (Never Emailed) "));

	case 4:
		return mso.partitionRange.formatDateTime(Messages.get(
				"MSOperatorsModel.stringNeverPaged",
				" (Never Paged) "));

	case 5:
		return mso.logging.formatDateTime(Messages.get(
				"MSOperatorsModel.stringNeverNotifiedNetSend",
				" (Never Notified by Net Send) "));
}
	}

	@Override
	public Object getValueAt(int i, int j)
	{
return rows6 == null ? null : cellValue(rows6, i, j);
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
	 * The flag is written here and in stopLoading but is not read in this class.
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
	private ArrayList rows6;
	private boolean loading;
	private ImageIcon icon;

	/**
	 * Built once at class load and shared by every instance; the order of the addColumn calls sets
	 * the indexes used by the switch in cellValue.
	 */
	static
	{
columnModel = new DefaultTableColumnModel();
TableColumn tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(" ");
tablecolumn.setPreferredWidth(20);
columnModel.addColumn(tablecolumn);
tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(Messages.get("MSOperatorsModel.columnName",
		"Name"));
tablecolumn.setPreferredWidth(225);
columnModel.addColumn(tablecolumn);
tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(Messages.get(
		"MSOperatorsModel.columnEnabled", "Enabled"));
tablecolumn.setPreferredWidth(100);
columnModel.addColumn(tablecolumn);
tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(Messages.get(
		"MSOperatorsModel.columnLastEmail", "Last EMail"));
tablecolumn.setPreferredWidth(90);
columnModel.addColumn(tablecolumn);
tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(Messages.get(
		"MSOperatorsModel.columnLastPage", "Last Page"));
tablecolumn.setPreferredWidth(110);
columnModel.addColumn(tablecolumn);
tablecolumn = new TableColumn();
tablecolumn.setHeaderValue(Messages.get(
		"MSOperatorsModel.columnLastNetSend", "Last Net Send"));
tablecolumn.setPreferredWidth(150);
columnModel.addColumn(tablecolumn);
	}
}
