package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A titled border with an embedded component.
 */
public class ComponentTitledBorder extends TitledPaddedBorder {

    /** The component for this titled border. */
    protected JComponent component;




    /**
     * Constructor.
     * @param component The embedded component.
     */
    public ComponentTitledBorder(JComponent component) {
        this(null, component, TitledBorder.LEFT, TitledBorder.TOP);
    }




    /**
     * Constructor.
     * @param border The border to render
     */
    public ComponentTitledBorder(Border border) {
        this(border, null, TitledBorder.LEFT, TitledBorder.TOP);
    }




    /**
     * Constructor.
     * @param border The border to render
     * @param component The embedded component.
     */
    public ComponentTitledBorder(Border border, JComponent component) {
        this(border, component, TitledBorder.LEFT, TitledBorder.TOP);
    }



    /**
     * Constructor.
     * @param border The border to render
     * @param component The embedded component.
     */
    public ComponentTitledBorder(Border border, 
                                 JComponent component, 
                                 int titleJustification, 
                                 int titleLocation) {
                 
        // The title text is empty because the embedded component takes its place.
        super(border, "", titleJustification, titleLocation, null, null);
        this.component = component;
        // With no border given, the superclass's reported border is used so that paintBorder has
        // something to draw.
        if (border == null) {
            this.border = super.getBorder();
        }
    }




    /** 
     * Paints the <code>Border</code>.
     * @param cmp The parent component that contains the border.
     * @param graphics Graphics object to paint with.
     * @param x X location to start de-rendering.
     * @param y Y location to start de-rendering.
     * @param width Width of the component to render into.
     * @param height Height of the component to render into.
     */
    public void paintBorder(Component cmp, Graphics graphics, int x, int y, int width, int height) {
        
        // Get some values from class
        Rectangle drawRect = new Rectangle(x + 2, y + 2, width - 4, height - 4);
        Insets borderInsets;
        if ( border != null) {
            borderInsets = border.getBorderInsets(cmp);
        }
        else {
            borderInsets = new Insets(0, 0, 0, 0);
        }
        Rectangle r = new Rectangle(x, y, width, height);
        Insets insets = getBorderInsets(cmp);
        // The title rectangle comes from the component's preferred size, and is empty without a
        // component.
        Rectangle labelRect = getTitleRectangle(r, insets);        

        // Now alter the positioning for our border
        switch (titlePosition) {

            case TitledBorder.DEFAULT_POSITION: 
            case TitledBorder.TOP: {
                // Example: insets.top 20 and border top 2 give offset 10-2-2=6. The border's top
                // edge moves down so it runs through the title strip. DEFAULT_POSITION is treated
                // as TOP.
                int offset = (insets.top / 2) - (borderInsets.top) - 2;
                drawRect.y += offset;
                drawRect.height -= offset;
                break;
            }
            // Positions BELOW_TOP and ABOVE_BOTTOM leave drawRect at the plain 2px inset.
            case TitledBorder.ABOVE_TOP: {
                int offset = labelRect.height + 2;
                drawRect.y += offset;
                drawRect.height -= offset;
                break;
            }
            case TitledBorder.BOTTOM: {
                // Only the height shrinks, so the bottom edge moves up into the title strip.
                int offset = (insets.bottom / 2) - (borderInsets.bottom) - 2;
                drawRect.height -= offset;
                break;
            }
            case TitledBorder.BELOW_BOTTOM: {
                int offset = labelRect.height + 2;
                drawRect.height -= offset;
                break;
            }
        }
        
        // Now render the border
        border.paintBorder(cmp, graphics, drawRect.x, drawRect.y, drawRect.width, drawRect.height);
    
        // Erase the rect where the title will go
        Color oldColor = graphics.getColor();
        // Filling with the parent's background hides the border line behind the component.
        graphics.setColor(cmp.getBackground());
        graphics.fillRect(labelRect.x, labelRect.y, labelRect.width, labelRect.height);
        graphics.setColor(oldColor);
        
        // Repaint the embedded component
        if (this.component != null) {
            this.component.repaint();
        }
    }
    




    /**
     * Accessor method to retrieve insets for border.
     * @param cmp Component to contain the border.
     * @param insets Insets object to render into.
     */
    public Insets getBorderInsets(Component cmp, Insets insets) {

        // Some class insets
        Insets borderInsets;
        if ( border != null) {
            borderInsets = border.getBorderInsets(cmp);
        }
        else {
            borderInsets = new Insets(0, 0, 0, 0);
        }

        // Add some padding to border edge
        insets.top = 4 + borderInsets.top;
        // Every side gets 4px of padding on top of the border's own insets.
        insets.right = 4 + borderInsets.right;
        insets.bottom = 4 + borderInsets.bottom;
        insets.left = 4 + borderInsets.left;

        // Calculate sizes and locations
        if (cmp == null || this.component == null) {
            return insets;
        }

        // Get size of component
        int height = 0;
        if (this.component != null) {
            Dimension size = this.component.getPreferredSize();
            height = size.height;
        }

        // Set insets if title position calls for it
        switch (titlePosition) {

            case TitledBorder.DEFAULT_POSITION:
            case TitledBorder.TOP: {
                // Only the part of the component's height beyond the border's own top inset is
                // added. Example: height 16 and border top 2 give 4+2+14 = 20.
                int temp = Math.max(height, borderInsets.top);
                temp -= borderInsets.top;
                insets.top += temp;
                break;
            }
            case TitledBorder.ABOVE_TOP: {
                // Positions outside the border line reserve the full component height plus 2.
                insets.top += height + 2;
                break;
            }
            case TitledBorder.BELOW_TOP: {
                insets.top += height + 2;
                break;
            }
            case TitledBorder.BOTTOM: {
                int temp = Math.max(height, borderInsets.bottom);
                temp -= borderInsets.bottom;
                insets.bottom += temp;
                break;
            }
            case TitledBorder.ABOVE_BOTTOM: {
                insets.bottom += height + 2;
                break;
            }
            case TitledBorder.BELOW_BOTTOM: {
                insets.bottom += height + 2;
                break;
            }
        }

        return insets;
    }





    /**
     * Returns the component that is embedded in the compound border.
     */
    public JComponent getComponent() {
        return this.component;
    }


    
    /**
     * Sets the component to be embedded in the compound border.
     * @param component The <code>JComponent</code> to add in
     *  the compound border.
     */
    public void setComponent(JComponent component) {        
        this.component = component;
    }




    /**
     * Calculates the title rect.
     * @param rec The parents respective rectangle to render into.
     * @param insets Inset values for the border.
     */
    public Rectangle getTitleRectangle(Rectangle rec, Insets insets) {
        
        // Get size of component
        Dimension size = (this.component != null) ? this.component.getPreferredSize() : new Dimension(0, 0);
        Rectangle rect = new Rectangle(0, 0, size.width, size.height);
                        
        // Calculate the position of the component on the border
        switch (this.titlePosition) {

            case TitledBorder.DEFAULT_POSITION:
            case TitledBorder.TOP: {
                // Centres the component in the top inset, leaving 2px on each side. Example: top
                // 20 and height 16 give y = 2+(20-4-16)/2 = 2.
                rect.y = 2 + (insets.top - 2 - 2 - rect.height) / 2;
                break;
            }
            case TitledBorder.ABOVE_TOP: {
                rect.y = 2;
                break;
            }
            case TitledBorder.BELOW_TOP: {
                rect.y = insets.top - rect.height - 2;
                break;
            }
            case TitledBorder.ABOVE_BOTTOM: {
                rect.y = rec.height - insets.bottom + 2;
                break;
            }
            case TitledBorder.BOTTOM: {
                rect.y = rec.height - insets.bottom + 2 +
                    (insets.bottom - 2 - 2 - rect.height) / 2;
                break;
            }
            case TitledBorder.BELOW_BOTTOM: {
                rect.y = rec.height - rect.height - 2;
                break;
            }
        }        
        
        // Calculate the horizontal position
        switch (this.titleJustification) {

            case TitledBorder.DEFAULT_JUSTIFICATION: 
            case TitledBorder.LEFT: {
                // LEFT and RIGHT keep 5px clear of the side insets. CENTER ignores the insets.
                rect.x = 5 + insets.left;
                break;
            }
            case TitledBorder.CENTER: {
                rect.x = (rec.width - rect.width) / 2;
                break;
            }
            case TitledBorder.RIGHT: {
                rect.x = rec.width - insets.right - 5 - rect.width;
                break;
            }
        }
        return rect;        
    }
}
