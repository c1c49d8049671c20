/*
 * Two getters that a cell renderer reads to decorate a value's label.
 */
package app.ui;

import javax.swing.Icon;

/**
 * A value that a table cell shows with its own icon and tooltip.
 */
public interface TooltipItem
{
    Icon getIcon();

    String getTooltip();
}
