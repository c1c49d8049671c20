/*
 * A table cell renderer that shows TooltipItem and DisplayableItem values as labels with their
 * toString text, icon and tooltip in the table's font. Any other value falls back to the default
 * rendering. Since the renderer registers with the shared ToolTipManager, the per-cell tooltip
 * text set here can pop up.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

public class TreeGridIconCellRenderer extends DefaultTableCellRenderer
{
    TreeGrid source = null;

    public TreeGridIconCellRenderer(TreeGrid list)
    {
        // The renderer is registered so the tooltips set for each cell below can be shown.
        ToolTipManager.sharedInstance().registerComponent(this);
        source = list;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // item stays null unless the DisplayableItem branch runs; only that branch reads its
        // background color.
        DisplayableItem item = null; JLabel label;
        // This test comes before DisplayableItem, so a TooltipItem takes this branch even if it is
        // both types. It never gets a custom background.
        if (value instanceof TooltipItem)
        {
            TooltipItem tooltipItem = (TooltipItem)value;
            // The string form is passed instead of the item, so the base renderer shows
            // tooltipItem.toString() as the text.
            label = (JLabel)super.getTableCellRendererComponent(table, tooltipItem.toString(), isSelected, hasFocus, row, column);
            label.setIcon(tooltipItem.getIcon());
            label.setFont(table.getFont());
            label.setToolTipText(tooltipItem.getTooltip());
        }
        else if(value instanceof DisplayableItem)
        {
            item = (DisplayableItem)value;
            // As above, item.toString() is what the base renderer lays out as the cell text.
            label = (JLabel)super.getTableCellRendererComponent(table, item.toString(), isSelected, hasFocus, row, column);
            label.setIcon(item.getIcon());
            // The font comes from the table on every call, so a font change on the table shows up
            // in these cells.
            label.setFont(table.getFont());
            label.setToolTipText(item.getTooltip());
            // The item's color replaces the background set by the base renderer, including on
            // selected rows.
            if(item.getBackgroundColor() != null)
                label.setBackground(item.getBackgroundColor());
        }
        else
            label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The label returned is the base renderer's own component, with this call's icon, tooltip
        // and colors applied.
        return label;
    }
}
