/*
 * Cell renderers ask each row for its own look, so the item classes decide icon, tooltip and
 * background.
 */
package app.ui;

import java.awt.Color;

import javax.swing.Icon;

/**
 * A row of a tree table that its cell renderers show with its own icon, tooltip and, when not
 * null, background color.
 */
public interface DisplayableItem
{
    Icon getIcon();

    String getTooltip();

    Color getBackgroundColor();
}
