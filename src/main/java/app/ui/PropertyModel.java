/*
 * JIDE property table model that stripes its rows and absorbs rejected edits; isCellStyleOn
 * returning true has the grid take styles from getCellStyleAt.
 */
package app.ui;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.StyleModel;

import java.awt.Color;
import java.util.List;

public class PropertyModel                   extends PropertyTableModel 
                            implements StyleModel
{

    protected final Color evenRowBackground = new Color(250, 250, 234);
    protected final Color oddRowBackground = new Color(255, 255, 255);
    /**
     * One CellStyle serves every cell, so each call resets alignment and foreground before setting
     * the background.
     */
    private CellStyle cellStyle = new CellStyle();

    public PropertyModel(List properties, String[] categoryOrder) {
        super(properties, categoryOrder);
    }

    public PropertyModel(List properties) {
        super(properties);
    }

    public CellStyle getCellStyleAt(int rowIndex, int columnIndex)
    {
        cellStyle.setHorizontalAlignment(-1);
        cellStyle.setForeground(Color.BLACK);
        
        // Row 0 counts as even, so rows 0, 2, 4 get the pale background and rows 1, 3, 5 white.
        if ((rowIndex % 2) == 0) {
            cellStyle.setBackground(evenRowBackground);
        } else {
            cellStyle.setBackground(oddRowBackground);
        }

        return cellStyle;
    }

    public boolean isCellStyleOn() {
        return true;
    }

    public void setValueAt(Object value, int row, int col)
    {
        // An IllegalArgumentException from the base model is dropped without message, any other
        // exception is printed, and neither reaches the caller.
        try {
            super.setValueAt(value, row, col);
        } catch (IllegalArgumentException e) {
            // ignored
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
