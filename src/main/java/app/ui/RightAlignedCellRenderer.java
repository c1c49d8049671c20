/*
 * Table cell renderer that sets right alignment in its constructor and changes nothing else of
 * DefaultTableCellRenderer.
 */
package app.ui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A label right-aligned from construction; callers can still change the alignment afterwards.
 */
public class RightAlignedCellRenderer extends DefaultTableCellRenderer
{
    public RightAlignedCellRenderer() {
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
