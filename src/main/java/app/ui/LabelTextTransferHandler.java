package app.ui;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * TransferHandler that copies the text shown by a cell's renderer component.
 */
public class LabelTextTransferHandler extends ContextSensitiveTableTransferHandler
{
    public LabelTextTransferHandler()
    {
    }

    /**
     * Convert a cell value to string.
     *
     * @param table the JTable instance.
     * @param row   the row of the cell.
     * @param column the column of the cell.
     * @param value the value to convert
     */
    @Override
    public String convertElementToString(JTable table, int row, int column, Object value)
    {
        // Copies what the renderer displays rather than the raw value. It falls back to the
        // default conversion when there is no renderer or no text is found.
        TableCellRenderer cellRenderer = table.getCellRenderer(row, column);

        if (cellRenderer != null)
        {
            // The cell is rendered as not selected and without focus.
            Component component = cellRenderer.getTableCellRendererComponent(table, value, false, false, row, column);
            String text = extractText(component);

            if (text != null)
                return text;
        }
        return super.convertElementToString(table, row, column, value);
    }

    /**
     * Pull the text out of a compose of containers
     * nested to any depth.
     */
    static public String extractText(Component component)
    {
        String string = null;

        if (component instanceof JLabel)
        {
            string = ((JLabel)component).getText();
            return string;
        }
        if (component instanceof JTextComponent)
        {
            string = ((JTextComponent)component).getText();
            return  string;
        }
        if (component instanceof Container)
        {
            Component subcomponents[] = ((Container)component).getComponents();

            for (Component c : subcomponents)
                if ((string = extractText(c)) != null)
                    break;
        }
        return string;
    }
}
