package app.ui;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A label right-aligned from construction; callers can still change the alignment afterwards.
 */
public class RightAlignedLabel2 extends DefaultTableCellRenderer
{
    public RightAlignedLabel2() {
        // 4 = SwingConstants.RIGHT
        this.setHorizontalAlignment(4);
    }
}
