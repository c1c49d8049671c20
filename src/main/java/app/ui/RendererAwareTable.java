package app.ui;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class RendererAwareTable extends PropertyTable
{
	final ServerRegistrationDialog owner;
        RendererAwareTable(ServerRegistrationDialog paramServerRegistrationDialog1, TableModel paramTableModel) {
	
		super(paramTableModel);
		this.owner = paramServerRegistrationDialog1;		
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		TableCellRenderer localObject = super.getCellRenderer(row, column);
		if (localObject != null)
		{
			// Fetches the component with a null value at row 0, column 1 only to left-align it (2
			// is LEFT). The alignment carries over only for renderers that return the same
			// component on every call.
			Component localComponent = localObject.getTableCellRendererComponent(this, null, false, false, 0, 1);
			if (localComponent != null)
				if ((localComponent instanceof JLabel))
					((JLabel)localComponent).setHorizontalAlignment(2);
				else if ((localComponent instanceof JCheckBox))
					((JCheckBox)localComponent).setHorizontalAlignment(2);
		}
		return localObject;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		TableCellEditor localObject = super.getCellEditor(row, column);
		if (localObject != null)
		{
			// Same left-alignment for editors, applied each time an editor is looked up.
			Component localComponent = localObject.getTableCellEditorComponent(this, null, false, 0, 1);
			if (localComponent != null)
				if ((localComponent instanceof JTextField))
					((JTextField)localComponent).setHorizontalAlignment(2);
				else if ((localComponent instanceof JCheckBox))
					((JCheckBox)localComponent).setHorizontalAlignment(2);
		}
		return localObject;
	}
}
