/*
 * Tree cell renderer that lets the parent renderer set up each cell, then dims nodes whose model
 * is read-only and not reported as selected by the given editor. The text turns gray, and an
 * ImageIcon is swapped for a disabled-looking copy made with GrayFilter.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JTree;

public class 
DisabledTreeCellRenderer 
extends 
TreeCellRenderer2
{
    private DiagramEditor filter;
    
    public DisabledTreeCellRenderer(DiagramEditor _filter)
    {
        filter = _filter;
    }

    public Component getTreeCellRendererComponent(
        JTree tree, 
        Object value, 
        boolean sel, 
        boolean expanded, 
        boolean leaf, 
        int row, 
        boolean hasFocus
        ) 
    {
        // This runs first so that the text, icon and colors are set before the read-only check
        // dims them.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        
        if(value instanceof ModelProvider)
        {
            NodeItem node = ((ModelProvider)value).getModel();
            
            if(node.isReadOnly() && !filter.isSelected(node))
            {
                setForeground(Color.gray);
                if(getIcon() instanceof ImageIcon)
                    setIcon(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)getIcon()).getImage())));
            }
        }
            
        
        return this;
    }
    
}
