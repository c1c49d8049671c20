/*
 * Renders QueryTask cells by reusing one QueryTaskPanel loaded with each task in turn; the
 * selection and focus flags are ignored.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ObjectCellRenderer implements TableCellRenderer
{
	private QueryTaskPanel renderer = new QueryTaskPanel( null, null );

	public Component getTableCellRendererComponent( JTable table,
			Object value, boolean isSelected, boolean hasFocus,
			int row, int column )
	{
		if (value instanceof QueryTask)
		{
			renderer.setProcess( (QueryTask) value );
			return renderer;
		}
		// Any other value, including null, yields no component.
		return null;
	}
}
