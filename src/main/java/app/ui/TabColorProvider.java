/*
 * Colors the tabs of a table data editor's tabbed pane. The first tab uses the colors given at
 * construction; every other tab takes the pane's own background and foreground. All tabs use a
 * gradient ratio of 0.5.
 */
package app.ui;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;

class TabColorProvider
    implements JideTabbedPane.ColorProvider
{
    final Color backgroundColor;
    final Color foregroundColor;
    final TableDataEditor editor;

    TabColorProvider(
        final TableDataEditor editor,
        final Color backgroundColor,
        final Color foregroundColor)
    {
        this.editor = editor;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    public Color getBackgroundAt(
        final int index)
    {
        // The pane's colors are read on each call, so later changes to them show on every tab
        // after the first.
        return index == 0 ? backgroundColor : editor.tabs.getBackground();
    }

    public Color getForegroundAt(
        final int index)
    {
        return index == 0 ? foregroundColor : editor.tabs.getForeground();
    }

    public float getGradientRatio(
        final int index)
    {
        return 0.5f;
    }
}
