package app.ui;

/**
 * A label right-aligned from construction; callers can still change the alignment afterwards.
 */
public class RightAlignedLabel2 extends BaseLabel
{
    public RightAlignedLabel2() {
        // 4 = SwingConstants.RIGHT
        this.setHorizontalAlignment(4);
    }
}
