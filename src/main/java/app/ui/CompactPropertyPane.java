/*
 * Wraps a JIDE PropertyPane and can switch to a compact layout that hides the toolbar and
 * description area. On macOS it also makes table rows taller before the table panel is built.
 */
package app.ui;

import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.Component;
import java.awt.Font;

public class CompactPropertyPane extends PropertyPane
{

    public CompactPropertyPane(PropertyTable pt)
    {
        super(pt);
    }

    /**
     * Passing true gives the same result as calling applyCompactLayout straight after the
     * one-argument constructor.
     */
    public CompactPropertyPane(PropertyTable pt, boolean compact)
    {
        super(pt);
        if (compact)
        {
            applyCompactLayout();
        }
    }

    public void resetDescription()
    {
        // Single spaces are passed as title and text, which empties the description area.
        updateDescription(" ", " ");
    }

    public void applyCompactLayout()
    {
        setShowToolBar(false);
        setShowDescription(false);
        setOrder(1);
    }

    /**
     * Create a Panel containing the PropertyTable; on Mac OS the row height is enlarged to fit the font.
     */
    @Override
    protected Component createPropertyTablePanel(PropertyTable propertyTable)
    {
        if (PlatformUtils.isMacOs())
        {
            Font oldFont = propertyTable.getFont();
            if (oldFont != null)
            {
                // The row height follows the font, so a 13-point font gives rows 23 pixels tall;
                // with no font set, the default height stays.
                propertyTable.setRowHeight(oldFont.getSize() + 10);
            }
        }

        return super.createPropertyTablePanel(propertyTable);
    }
}
