package app.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer which shows an item's icon and tooltip.
 */
public class TooltipCellRenderer extends DefaultTableCellRenderer {
    TooltipTreeGrid provider = null;

    /**
     * Creates a new instance of TooltipCellRenderer.
     */
    public TooltipCellRenderer(TooltipTreeGrid provider) {
        // The renderer registers with the shared ToolTipManager so the per-cell tooltip text set
        // below is shown.
        ToolTipManager.sharedInstance().registerComponent(this);

        this.provider = provider;
    }

    /**
     *  Returns the default table cell renderer.
     *
     * @param table for drawing
     * @param value value to assign to the cell at<code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row of the cell to render
     * @param column of the cell to render
     * @return the default table cell renderer
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        // ColumnarRecord is tested first, so a value of both types takes this branch.
        if (value instanceof ColumnarRecord) {
            ColumnarRecord item = (ColumnarRecord) value;

            JLabel component =
                (JLabel) super.getTableCellRendererComponent(table,
                    item.toString(), isSelected, hasFocus, row, column);
            component.setIcon(item.getIcon());
            component.setFont(table.getFont());
            component.setToolTipText(item.getTooltip());

            return component;
        } else if (value instanceof DisplayableItem) {
            DisplayableItem item = (DisplayableItem) value;

            JLabel component =
                (JLabel) super.getTableCellRendererComponent(table,
                    item.toString(), isSelected, hasFocus, row, column);

            // DefaultTableCellRenderer returns itself, so setting on this also sets the returned
            // component.
            this.setIcon(item.getIcon());
            this.setFont(table.getFont());
            this.setToolTipText(item.getTooltip());

            return component;
        } else {
            // other values are returned without updating the renderer
            return this;
        }
    }
}
