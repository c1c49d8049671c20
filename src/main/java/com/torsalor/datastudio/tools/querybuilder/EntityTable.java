/*
 * JTable over a QueryTable model whose rows are ColumnInfo entries. In the second column, key rows
 * are drawn bold and indexed rows italic. The table allows a single selected row and dragging, and
 * copies preferred column widths from the model's column model. The QueryTableFrame passed as
 * itemTable is exposed as the entity, and the entity's name is its model alias.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import app.ui.BaseTableModel;

public class EntityTable extends JTable
{    
	final QueryTableFrame owner;
    
	QueryTableFrame		entity;
    
    TableCellRenderer	keyRenderer;
    TableCellRenderer	indexRenderer;
    
    int rowHeight;

    public EntityTable(QueryTableFrame panel, QueryTableFrame itemTable, BaseTableModel model)
    {
        super(model);
        this.owner = panel;
        this.entity = itemTable;
        
    	setDragEnabled(true);
    	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	
		// One renderer instance per style is created here and reused for every matching cell.
		keyRenderer = new FontSizeCellRenderer(Font.BOLD);
		indexRenderer = new FontSizeCellRenderer(Font.ITALIC);

		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumnModel cm = model.getColumnModel();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(cm.getColumn(i).getPreferredWidth());
		}
		// deriveFont with a float sets the size, so the header text becomes 5 points.
		getTableHeader().setFont(getTableHeader().getFont().deriveFont(5.0F));
        
    }
    
    public TableCellRenderer getCellRenderer(int	row, int	column)
    {
    	// Key is tested before indexed, so a row that is both is drawn bold. Columns other than 1
    	// always use the default renderer.
    	ColumnInfo	selectable = getTableModel().getRow(row);
        if (column == 1 && selectable.isKey())
        	return keyRenderer;
        else
        	if (column == 1 && selectable.isIndexed())
        		return indexRenderer;
        	else
        		return super.getCellRenderer(row, column);
    }
    
    /**
     * getTableModel
     * @return QueryTable
     */
    public QueryTable getTableModel()
    {
        return (QueryTable )getModel();
    }

    public QueryTableFrame getEntity()
    {
        return entity;
    }

    public String getEntityName()
    {
        return entity.getTableModel().getAlias();
    }
    
}
