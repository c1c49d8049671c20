/*
 * Renders table cells either as a "..." button or, in text mode, as a label showing the cell
 * value. The same button and label instances serve every cell. On each call their colours are
 * reset from the table's selection colours or normal colours, so nothing carries over from the
 * previous cell.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TableButtonRenderer
    extends JButton
    implements TableCellRenderer
{
    private boolean textMode = false;
    private JLabel textLabel = new JLabel();
    
    /**
     * Text mode starts off. The label built here is not centred, even if text mode is switched on
     * later.
     */
    public TableButtonRenderer()
    {
        textLabel.setOpaque(true);
        setOpaque(true);
        setText("...");
    }
    
    /**
     * This form always has empty button text and a centred label, whatever textMode is.
     */
    public TableButtonRenderer(boolean textMode)
    {
        setOpaque(true);
        setText("");
        textLabel.setOpaque(true);
        textLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.textMode = textMode;
    }
    
    public void setTextMode(boolean textMode)
    {
        this.textMode = textMode;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (textMode) {
            // The value is cast to String, so a column in text mode must hold strings or null.
            textLabel.setText((String)value);
            if (isSelected) {
                textLabel.setForeground(table.getSelectionForeground());
                textLabel.setBackground(table.getSelectionBackground());
            } else {
                textLabel.setForeground(table.getForeground());
                textLabel.setBackground(table.getBackground());
            }
            
            return textLabel;
            
        } else {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                // Unselected buttons use the look-and-feel button background instead of the table
                // background, so they still look like buttons.
                setBackground(UIManager.getColor("Button.background"));
            }
        }
        
        return this;
    }

}
