package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer for explain plan nodes, highlighting critical operations,
 * nodes and paths when the table's options are on.
 */
public final class ExplainCellRenderer
extends DefaultTableCellRenderer {

	ExplainPlanTreeTable grid = null;
	
    /**
     * Creates a ExplainCellRenderer instance.
     */
    public ExplainCellRenderer(ExplainPlanTreeTable tree) {
        // Registration lets the per-cell setToolTipText calls below show tooltips.
        ToolTipManager.sharedInstance().registerComponent(this);
    	this.grid = tree;
    }

    /**
     * Configures this renderer for an explain node or a displayable item.
     * 
     * @param table JTable where value is rendered.
     * @param value value to render.
     * @param isSelected cell selected flag.
     * @param hasFocus cell focus flag.
     * @param row row data is on.
     * @param column column data is on.
     */
    @Override
    public Component getTableCellRendererComponent(
    	JTable table, Object value, boolean isSelected, boolean hasFocus, 
    	int row, int column) {

        // The colours are applied in order: selection or table colours, then operator levels, then
        // node levels, then the critical path. A later match overrides an earlier one, even on a
        // selected cell, so the critical path wins.
        if (value instanceof ExplainNode)
        {
        	ExplainNode node = (ExplainNode) value;

        	this.setText(node.toString());

        	this.setIcon(node.getIcon());
        	
        	this.setFont(table.getFont());
        	
            this.setToolTipText(node.getTooltip());

            if (isSelected) {
                setBackground(UIManager.getColor("Tree.selectionBackground"));
                setForeground(UIManager.getColor("Tree.selectionForeground"));
            } else {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }

            if( grid.criticalOperOption)
			{
            	// Only levels 1 to 3 are coloured. Any other level keeps the colours already set.
            	if (node.operationKind == 1)
  				{
      				setBackground(grid.criticalOper1stBgColor);
      				setForeground(grid.criticalOper1stFgColor);
  				} 
            	else if (node.operationKind == 2)
            	{
      				setBackground(grid.criticalOper2ndBgColor);
      				setForeground(grid.criticalOper2ndFgColor);
            	}
            	else if (node.operationKind == 3)
            	{
    				 setBackground(grid.criticalOper3rdBgColor);
    				 setForeground(grid.criticalOper3rdFgColor);
            	}
			}
            
			if( grid.criticalNodeOption)
				{
					// Uses highlightType with the same 1 to 3 scheme. Any other value leaves the
					// colours unchanged.
					if (node.highlightType == 1)
					{
						setBackground(grid.criticalNode1stBgColor);
						setForeground(grid.criticalNode1stFgColor);
					}
					else if (node.highlightType == 2)
					{
						setBackground(grid.criticalNode2ndBgColor);
						setForeground(grid.criticalNode2ndFgColor);
					}
					else if (node.highlightType == 3)
					{
						setBackground(grid.criticalNode3rdBgColor);
						setForeground(grid.criticalNode3rdFgColor);
					}
				}
				
			if(grid.criticalPathOption)
			{
				if( node.heaviest )
				{
					setBackground(grid.criticalPathBgColor);
					setForeground(grid.criticalPathFgColor);
				}
			}				
				
        }
        else if (value instanceof DisplayableItem)
        {
        	DisplayableItem item = (DisplayableItem) value;
            // The tooltip text doubles as the displayed text.
            this.setText(item.getTooltip());

            this.setIcon(item.getIcon());
            
            this.setFont(table.getFont());
            	
        	this.setToolTipText(item.getTooltip());             		                         
        		
        	// A null colour leaves the background as set by the previous call.
        	if (item.getBackgroundColor() != null )
        	{
        		this.setBackground(item.getBackgroundColor());
        	}

        }
        
        // Opaque so that the chosen backgrounds are painted. Other value types keep the text, icon
        // and colours from the previous call.
        setOpaque(true);
        return this;
    }
}
