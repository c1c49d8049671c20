/*
 * Rebuilds the privilege grant table for one node, working on the model and table reached through
 * `owner.owner`. The order matters. The model first sets up its columns and announces the
 * structure change, so the column count and column models read afterwards reflect the new layout.
 * Widths are then copied onto the visible table, and icon toggle editors and renderers are
 * installed. Data is loaded last, and the result pane is added and shown.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class TableStructureUpdater implements Runnable
{
	final ObjectPrivilege node;
	final ImageIcon[] icons;
	final ImageIcon[] alternateIcons;
	final HashMap columnMap;
	final ArrayList columnList;
	final PrivilegeLoader owner;

	TableStructureUpdater(PrivilegeLoader owner, ObjectPrivilege node, ImageIcon[] icons, 
		ImageIcon[] alternateIcons, HashMap columnMap, ArrayList columnList)
	{
		this.owner = owner;
		
		this.node = node;
		this.icons = icons;
		this.alternateIcons = alternateIcons;
		this.columnMap = columnMap;
		this.columnList = columnList;
	}

	@Override
	public void run()
	{
		owner.owner.model.setupColumns (node);
		
		owner.owner.model.fireTableStructureChanged();
		
		int columns = owner.owner.model.getColumnCount();
		
		TableColumnModel widthColumnModel = owner.owner.model.getColumnModel();
		TableColumnModel tableColumnModel = owner.owner.grantTable.getColumnModel();
		// Fixed columns come first and get no privilege editor; every later column is a privilege
		// column.
		int userColumns = owner.owner.model.getFixedColumnCount();
		
		for (int j = 0; j < columns; j++)
		{
			//	copy width
			tableColumnModel.getColumn (j).setPreferredWidth (widthColumnModel.getColumn(j).getPreferredWidth());

			if (j >= userColumns)
			{
				//	set cell editor
				IconToggleButton difIconPs = new IconToggleButton (node.getPrivilegeMode (j - userColumns),
					0, icons, alternateIcons);

				TableColumn tc = tableColumnModel.getColumn (j);
				tc.setCellEditor (new CellEditorHandler (owner.owner.grantTable,difIconPs));

				//	set cell renderer
				difIconPs = new IconToggleButton (node.getPrivilegeMode (j - userColumns),
					0, icons, alternateIcons);

				tc.setCellRenderer (new PermissionCellRenderer (difIconPs));
			}
		}

		// Data is loaded only after the editors are in place, and the data change is then
		// announced to the table.
		owner.owner.model.loadData (columnMap, node, columnList);

		owner.owner.model.fireTableDataChanged();
		
		owner.owner.resultPanel.add (owner.owner.tablePane);
		owner.owner.showResults();
	}
}
