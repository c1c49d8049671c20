/*
 * Tree cell renderer that reuses one JLabel for every node, taking text and tooltip from the tree,
 * icons from BaseTreeNode and colours from ColorTheme. getTreeCellRendererComponent stores the
 * background colour in a field, and paint fills it only behind the text, to the right of the icon.
 * Layout, repaint and most property-change methods are overridden to do nothing, because the label
 * is used only to paint cells.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

/** This class is responsible for rendering the tree. */
public class TreeCellRenderer2 extends JLabel implements TreeCellRenderer
{
    
    /**
     * Set on each render call and read by paint in place of JLabel's own background.
     */
    private Color background;    

    public TreeCellRenderer2() {
        setBorder(new EmptyBorder(0, 1, 0, 0));
    }

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                      boolean selected,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean focused) {
        String text = tree.convertValueToText(value, selected, expanded, leaf, row, focused);
        BaseTreeNode invoker = null;

        this.setFont(tree.getFont());
        setText(text);
        setToolTipText(text);

        try {
            // A value that is not a BaseTreeNode fails the cast; the label then keeps the new text
            // but the icon and colours left from the previous call.
            invoker = (BaseTreeNode)value;
        }
        catch (Exception e) {
            e.printStackTrace();
            return this;
        }

        if (expanded) {
            // Expanded nodes take the closed icon; collapsed nodes and leaves both take the open
            // icon.
            setIcon(invoker.getClosedIcon());
        }
        else if (leaf == false) {
            setIcon(invoker.getOpenIcon());
        }
        else {
            setIcon(invoker.getOpenIcon());
        }

        // Focus wins over selection, so a focused and selected row gets the focus colours.
        if (focused) {
            setForeground(ColorTheme.focusForeground());
            background = ColorTheme.focusBackground();
        }
        else if (selected) {
            setForeground(ColorTheme.normalForeground());
            background = ColorTheme.selectionBackground();
        }
        else {
            setForeground(ColorTheme.normalForeground());
            background = ColorTheme.normalBackground();
        }

        return this;
    }

    public void paint(Graphics g) {
        int offset = 0;
        if (getIcon() != null && getText() != null) {
            // The fill starts after the icon width plus the gap; e.g. a 16 px icon with a 4 px gap
            // starts the fill at x=20, leaving the icon on the tree's own background.
            offset = (getIcon().getIconWidth() + getIconTextGap());
        }

        g.setColor(background);
        // Height minus 1 leaves the bottom pixel row unfilled.
        g.fillRect(offset, 0, (getWidth() - offset), (getHeight() - 1));
        super.paint(g);
    }

    /**
     * These empty overrides skip layout and repaint work that a label used only to paint cells
     * does not need.
     */
    public void validate() {
    }

    public void invalidate() {
    }

    public void revalidate() {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }

    public void repaint(Rectangle r) {
    }

    public void repaint() {
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Only text changes, and font or foreground changes while the html client property is set
        // for HTML text, are passed on to listeners.
        if (propertyName == "text" || ((propertyName == "font" || propertyName == "foreground") &&
                                            oldValue != newValue && getClientProperty("html") != null)) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Primitive-valued property changes are always dropped.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

    public void firePropertyChange(String propertyName, char oldValue, char newValue) {
    }

    public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
    }

    public void firePropertyChange(String propertyName, short oldValue, short newValue) {
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    }

    public void firePropertyChange(String propertyName, long oldValue, long newValue) {
    }

    public void firePropertyChange(String propertyName, float oldValue, float newValue) {
    }

    public void firePropertyChange(String propertyName, double oldValue, double newValue) {
    }

    public Dimension getPreferredSize() {
        Dimension retval = super.getPreferredSize();

        if (retval != null) {
            // Adds 3 px to the width only, e.g. 80x16 becomes 83x16; a null size is returned as
            // is.
            retval = new Dimension(retval.width + 3, retval.height);
        }

        return retval;
    }

}
