/*
 * PropertyTable that forces left horizontal alignment on the components used by its cell renderers
 * and editors, then returns the renderer or editor unchanged.
 */
package app.ui;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class RendererAwareTable extends PropertyTable
{
	final ServerRegistrationDialog owner;
        RendererAwareTable(ServerRegistrationDialog dialog, TableModel model) {
	
		super(model);
		this.owner = dialog;		
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		TableCellRenderer renderer = super.getCellRenderer(row, column);
		if (renderer != null)
		{
			// The probe always uses a null value, unselected, unfocused, at row 0 and column 1,
			// whatever cell was requested. Only a JLabel or JCheckBox from that probe is
			// realigned; other component types are left as they are.
			Component component = renderer.getTableCellRendererComponent(this, null, false, false, 0, 1);
			if (component != null)
				if ((component instanceof JLabel))
					((JLabel)component).setHorizontalAlignment(SwingConstants.LEFT);
				else if ((component instanceof JCheckBox))
					((JCheckBox)component).setHorizontalAlignment(SwingConstants.LEFT);
		}
		return renderer;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		TableCellEditor editor = super.getCellEditor(row, column);
		if (editor != null)
		{
			// Same probe for editors: null value, not selected, row 0 and column 1. Here a
			// JTextField or JCheckBox component is set to left alignment.
			Component component = editor.getTableCellEditorComponent(this, null, false, 0, 1);
			if (component != null)
				if ((component instanceof JTextField))
					((JTextField)component).setHorizontalAlignment(SwingConstants.LEFT);
				else if ((component instanceof JCheckBox))
					((JCheckBox)component).setHorizontalAlignment(SwingConstants.LEFT);
		}
		return editor;
	}
}
