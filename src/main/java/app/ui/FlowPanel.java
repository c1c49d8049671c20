package app.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A panel with FlowLayout set for aligned left, no vertical gap, no background.
 */
public class FlowPanel extends JPanel
{
    public FlowPanel()
    {
        // Left-aligned with a 5 px horizontal gap and no vertical gap. Not opaque, so the parent's
        // background shows through.
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        setOpaque(false);
    }
}
