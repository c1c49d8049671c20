/*
 * Tree-table model for the variable panel, with three string columns, Name, Value and Type,
 * defined once in a static column model. loadItems wraps each PropertyNode in a PropertyTreeRow
 * bound to the owning panel and sets that list as the original rows. getItem unwraps a row by
 * index from that list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class VariablePanelModel extends ColumnHeaderTreeTableModel
{
    private static final DefaultTableColumnModel COLUMNS
	= new DefaultTableColumnModel();

    static
    {
	TableColumn col0 = new TableColumn();
	col0.setHeaderValue(Messages.get("VariablePanel.colName","Name"));
	col0.setPreferredWidth(150);
	COLUMNS.addColumn(col0);

	TableColumn col1 = new TableColumn();
	col1.setHeaderValue(Messages.get("VariablePanel.colValue","Value"));
	col1.setPreferredWidth(200);
	COLUMNS.addColumn(col1);

        TableColumn col2 = new TableColumn();
        col2.setHeaderValue(Messages.get("VariablePanel.colType","Type"));
        col2.setPreferredWidth(100);
        COLUMNS.addColumn(col2);

    }

    private VariablePanel owner;

    public VariablePanelModel(VariablePanel owner)
    {
	this.owner = owner;
    }

    /**
     * Replaces any earlier rows; an empty list leaves the model with no rows.
     */
    public void loadItems(List<PropertyNode> items)
    {
	List<PropertyTreeRow> r2items = new ArrayList<PropertyTreeRow>();
	for(PropertyNode item : items)
	{
	    r2items.add(new PropertyTreeRow(owner,item));
	}

	setOriginalRows(r2items);
    }

    public PropertyNode getItem(int row)
    {
	// Indexes the original rows as loadItems set them and returns the wrapped PropertyNode.
	return ((PropertyTreeRow)getOriginalRows().get(row)).getItem();
    }

    public int getColumnWidth(int column)
    {
	// Reads the static preferred width; for example, column 0 gives 150, column 1 gives 200 and
	// column 2 gives 100.
	return COLUMNS.getColumn(column).getPreferredWidth();
    }

    @Override
    public int getColumnCount()
    {
	return COLUMNS.getColumnCount();
    }

    public String getColumnName(int column)
    {
	return (String)COLUMNS.getColumn(column).getHeaderValue();
    }

    public Class<?> getColumnClass(int column)
    {
	// Every column, including Value, is reported as String.
	return String.class;
    }
}
