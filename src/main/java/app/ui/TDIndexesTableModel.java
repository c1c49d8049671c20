/*
 * Shows a list of IndexDefinition objects as a read-only table with six columns, one row per
 * index. TDIndexFolder builds it from an IndexLoader result. getValueAt routes to valueAt, which
 * maps each column index to one field of the definition and turns the uniqueness field and
 * functionText into display labels. Column headers and widths sit in a static column model that
 * every instance shares.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only list of index definitions: icon, owner, index name, table name, uniqueness and type.
 */
public class TDIndexesTableModel
	extends RowListTableModel
{
	/**
	 * These indexes must match the order in which columns are added below. getColumnClass and
	 * valueAt both switch on them.
	 */
	private static final int iconColumnIndex = 0;
	private static final int ownerColumnIndex = 1;
	private static final int indexNameColumnIndex = 2;
	private static final int tableNameColumnIndex = 3;
	private static final int uniqueColumnIndex = 4;
	private static final int typeColumnIndex = 5;

	/**
	 * Static and shared by all instances. Headers are looked up once, when the class loads.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static
	{
		TableColumn column;

		column = new TableColumn();
		// The icon column has a single-space header and width 20; the other five headers come from
		// Messages.
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDIndexesModel.columnOwner", "Owner"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDIndexesModel.columnIndexName", "Index Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDIndexesModel.columnTableName", "Table Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDIndexesModel.columnUnique", "Unique"));
		column.setPreferredWidth(110);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("TDIndexesModel.columnType", "Type"));
		column.setPreferredWidth(200);
		columnModel.addColumn(column);
	}

	private ArrayList rows = null;
	private boolean updating = false;
	private ImageIcon treeIcon;

	public TDIndexesTableModel(ArrayList rows)
	{

		// The superclass gets null headers. Names come from the column model.
		super(new String[columnModel.getColumnCount()], rows);
		// Unlike the column model, the icon is loaded per instance and then reused for the icon
		// cell of every row.
		treeIcon = EditorResources.getIcon("TREE_CONN_INDEXES");

		this.rows = rows;
	}

	public int getRowCount()
	{
		return this.rows == null ? 0 : this.rows.size();
	}

	public Class getColumnClass(int col)
	{
		Class type = null;

		// All text columns report String. An unknown index reports null.
		switch (col)
		{
		case iconColumnIndex:
			type = ImageIcon.class;
			break;

		case ownerColumnIndex:
		case indexNameColumnIndex:
		case tableNameColumnIndex:
		case uniqueColumnIndex:
		case typeColumnIndex:
			type = String.class;
			break;
		}

		return type;
	}

	public int getColumnCount()
	{
		// Always six, the number of columns the static block adds.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int col)
	{
		// An index outside 0 to 5 makes getColumn throw instead of returning null.
		TableColumn column = columnModel.getColumn(col);

		return column == null ? null : (String) column.getHeaderValue();
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public Object valueAt(Object values, int rowIndex, int columnIndex)
	{
		Object value = null;

		// A null or non-List argument, or an out-of-range row, gives a null cell.
		if (values == null || !(values instanceof List))
			return null;

		List l = (List) values;
		if (rowIndex < 0 || rowIndex >= l.size())
			return null;

		// Every row must be an IndexDefinition. Any other element type throws ClassCastException.
		IndexDefinition index = (IndexDefinition) l.get(rowIndex);

		// Nothing here catches exceptions, so a failure inside CodeLabels.indexType reaches the
		// caller.
		switch (columnIndex)
		{
		case iconColumnIndex:
			value = this.treeIcon;
			break;

		case ownerColumnIndex:
			value = index._schema;
			break;

		case indexNameColumnIndex:
			value = index.name;
			break;

		case tableNameColumnIndex:
			value = index._tableName;
			break;

		case uniqueColumnIndex:
			// Only an objectId of exactly 1 shows as unique. Every other value shows as none.
			value = index.objectId == IndexDefinition.UNIQUE ? SchemaStrings.unique : SchemaStrings.none;
			break;

		case typeColumnIndex:
			// CodeLabels.indexType turns functionText into the label shown in the Type column.
			value = CodeLabels.indexType(index.functionText);
			break;
		}

		return value;
	}

	public Object getValueAt(int row, int col)
	{
		// Always reads this instance's own list; valueAt itself can be called with any list.
		return valueAt(this.rows, row, col);
	}

	public void setValueAt(Object value, int row, int col)
	{
	}

	public boolean isCellEditableAt(int row, int col, Object rows)
	{
		// Always false, like isCellEditable, and setValueAt above discards any value.
		return false;
	}

	/**
	 * beginUpdate and endUpdate only set and clear the updating flag.
	 */
	public void beginUpdate()
	{
		this.updating = true;
	}

	public void endUpdate()
	{
		this.updating = false;
	}

	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
