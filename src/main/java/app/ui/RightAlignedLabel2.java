package app.ui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A label right-aligned from construction; callers can still change the alignment afterwards.
 */
public class RightAlignedLabel2 extends DefaultTableCellRenderer
{
    public RightAlignedLabel2() {
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
