/*
 * A Runnable that carries a loader's results to the permission table. The privilege set, icon
 * arrays, pending changes and rows are captured at construction and applied in run. The model and
 * the JTable are both reached through owner.owner.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Puts the loaded object permissions into the dialog's table: the privilege columns with their
 * toggle editors and renderers, then the rows, and shows the result panel again.
 */
class SchemaTableRefresher implements Runnable
{
	final GrantLoader owner;
	final ObjectPrivilege table;
	final ImageIcon[] icons;
	final ImageIcon[] modifiedIcons;
	final HashMap changes;
	final ArrayList rows;

	SchemaTableRefresher(GrantLoader owner, ObjectPrivilege table, ImageIcon[] icons,
		ImageIcon[] modifiedIcons, HashMap changes, ArrayList rows)
	{
		this.owner = owner;
		this.table = table;
		this.icons = icons;
		this.modifiedIcons = modifiedIcons;
		this.changes = changes;
		this.rows = rows;
	}

	@Override
	public void run()
	{
		ObjectPrivilegeTableModel model = owner.owner.objectTableModel;
		JTable grid = owner.owner.objectTable;
		model.buildColumns(table);
		// The structure change comes first; the table rebuilds its columns on it.
		model.fireTableStructureChanged();

		if (table != null)
		{
			TableColumnModel widths = model.getColumnModel();
			TableColumnModel columns = grid.getColumnModel();
			// Columns before the fixed count keep their default editor and renderer. For example,
			// with 2 fixed columns, column 4 gets the toggle for privilege index 2.
			int fixed = model.getFixedColumnCount();
			for (int j = 0; j < model.getColumnCount(); j++)
			{
				columns.getColumn(j).setPreferredWidth(widths.getColumn(j).getPreferredWidth());
				if (j >= fixed)
				{
					TableColumn tc = columns.getColumn(j);
					// The editor and the renderer each get their own IconToggleButton, built from
					// the same privilege mode and icon sets.
					tc.setCellEditor(new CellEditorHandler(grid, new IconToggleButton(table.getPrivilegeMode(j - fixed),
						0, icons, modifiedIcons)));
					tc.setCellRenderer(new PermissionCellRenderer(new IconToggleButton(table.getPrivilegeMode(j - fixed),
						0, icons, modifiedIcons)));
				}
			}
		}

		// Data is set only after the columns have been rebuilt, and then the data change is fired.
		model.setData(changes, table, rows);
		model.fireTableDataChanged();
		owner.owner.showResults();
	}
}
