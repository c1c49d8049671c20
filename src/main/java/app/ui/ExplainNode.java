/*
 * Base node for a tree of execution-plan operations shown as rows of a tree table, holding each
 * operation's subtree cost, node cost and cost percentage plus selection and highlight state.
 * Subclasses supply column layout, values, icons and children. This class derives costs over the
 * tree with computeCost and flags heavy branches with markHeaviestChild, both walking the
 * inherited _children list recursively. Costs are nullable Doubles rendered through two
 * DecimalFormat instances, giving an empty string when a cost is unknown.
 */
package app.ui;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.Icon;

public abstract class ExplainNode extends ExpandableTreeRow implements DisplayableItem
{
	public static String defaultText = "";
	public static final String OPERATION_LABEL = Messages.get("AFExplainNode.TableColumn-Operation", "Operation");
	public static final String SUBTREE_COST_LABEL = Messages.get("AFExplainNode.TableColumn-SubtreeCost", "Subtree Cost");
	public static final String NODE_COST_LABEL = Messages.get("AFExplainNode.TableColumn-NodeCost", "Node Cost");
	public static final String NODE_COST_PERCENT_LABEL = Messages.get("AFExplainNode.TableColumn-NodeCostPercent", "Node Cost Percent");
	
	/**
	 * Row range stored as given by the creator; either may be null.
	 */
	public Integer rowStart = null, rowEnd = null;
	
	protected Double costPercent = null, nodeCost = null, subtreeCost = null;	
	public boolean heaviest = false;
	
	public int level=0;
	public int highlightType=0; /* 0-none, 1-red, 2-blue, 3-green */
	public int operationKind=0; /* critical operation: 0-none, 1-Merge Join, 2-Table Scan, 3-Sort */
	
	public String operation;

	public boolean selected = false;
	public boolean highlighted = false; 

	/**
	 * Costs show up to seven fraction digits and percentages up to two, as set in the constructor.
	 */
	protected DecimalFormat costFormat = new DecimalFormat();
	protected DecimalFormat percentFormat = new DecimalFormat();

	public ExplainNode (Integer rowStart, Integer rowEnd)
	{
		this.rowStart = rowStart;
		this.rowEnd = rowEnd;
		
		costFormat.setMaximumFractionDigits(7);
		percentFormat.setMaximumFractionDigits(2);		
	}	

	public abstract int getColumnCount();
	
	public abstract String getColumnName(int column);
	
	public abstract Class getColumnClass(int column);
	
	public abstract int getColumnWidth(int column);
	
	public abstract Object getColumnValue(int column);
	
	@Override
	public abstract Icon getIcon();
	
	public abstract void putValue(String name, Object value);
	
	public abstract String getOperation();
	
	public abstract String getTitle();
	
	public abstract void refresh();
	
	@Override
	public abstract String getTooltip();
	
	public abstract String getDescription();
	
	public abstract ArrayList getChildren3();
	
	public abstract void setChildren2(ArrayList children);
	
	public abstract void setRowValues(String[] rowValues);
	
	
	@Override
	public Object getValueAt (int column)
	{
		// Column 0 returns the node itself so the tree column can render it; other columns come
		// from the subclass.
		if (column == 0)
			return this;
		else
			return getColumnValue(column);
	}	
		
	
	public void setSelected(boolean newVal)
	{
		selected = newVal;
	}
	
	public void setHighlighted(boolean newVal)
	{
		highlighted = newVal;
	}
	
	public boolean isSelected()
	{
		return selected;
	}	
	public boolean isHighlighted()
	{
		return highlighted;
	}
	
	@Override
	public Color getBackgroundColor()
	{
		// A highlight colour wins over selection; a highlighted node with highlightType 0 or an
		// unknown type falls back to light gray if selected, and null means no colour override.
		Color ret = null;
		
		if ( highlighted)
		{
			if ( highlightType == 1 )
				ret = Color.RED;
			else if ( highlightType == 2 )
				ret = Color.BLUE;
			else if ( highlightType == 3 )
				ret = Color.GREEN;
		}
		
		if ( ret == null && selected )
			ret = Color.LIGHT_GRAY;
		
		return ret;
	}
	
	public Color getForegroundColor()
	{		
		return null;
	}	
	
	public String getSubtreeCostText()
	{
		if ( subtreeCost == null )
			return "";

		return costFormat.format(subtreeCost.doubleValue());
	}	
	
	public String getNodeCostText()
	{
		if (nodeCost == null)
			return "";

		return costFormat.format(nodeCost.doubleValue());
	}	
	
	public String getCostPercentText()
	{
		if (costPercent == null)
			return "";

		// For example, a costPercent of 12.3456 formats as 12.35% in an English locale.
		return percentFormat.format(costPercent.doubleValue()) + "%";
	}	

	public void setOperation(String op)
	{
		// Null is stored as is; other text has surrounding whitespace trimmed.
		if(op == null)
			operation = op;
		else
			operation = op.trim();
	}	
	
	public void setSubtreeCost(Double cost)
	{
		this.subtreeCost = cost;
	}
	
	public void setNodeCost(Double cost)
	{
		this.nodeCost = cost;
	}
	
	// computes this node's own cost (subtree cost minus the children's subtree costs)
	// and its share of the top cost, recursively for all children
	public Double computeCost(Double topCost)
	{
		// With no subtree cost the node is left untouched and its children are not visited; the
		// parent then subtracts nothing for it.
		if (subtreeCost == null)
			return null;

		double nodeCost = subtreeCost.doubleValue();
		
		ExplainNode child;
		Double temp;
		// Each child's call returns that child's subtree cost, so nodeCost ends as this subtree
		// cost minus the children's; for example, a subtree cost of 10 with children costing 4 and
		// 3 gives 3, which against a top cost of 20 is 15 percent.
		for(int x = 0; x < _children.size(); x++)
		{
			child = (ExplainNode) _children.get(x);
			temp = child.computeCost(topCost);
			if (temp != null)
				nodeCost -= temp.doubleValue();
		}
		
		this.nodeCost = new Double(nodeCost);		
		// Also written into the subclass's values under the column label so the table shows it.
		putValue(NODE_COST_LABEL, this.nodeCost);
		
		// nodeCost is always set just above, so only topCost decides whether a percentage is
		// computed.
		if ( this.nodeCost != null && topCost != null )
		{
			this.costPercent = new Double(100.0 * (this.nodeCost.doubleValue()/topCost.doubleValue()));
			putValue(NODE_COST_PERCENT_LABEL, this.costPercent);
		}		
		
		return subtreeCost;
	}	
	
	@Override
	public String toString()
	{
		return operation;
	}	

	// compute the heaviest child of each non-leaf node
	public void markHeaviestChild()
	{	
		// A node without a subtree cost marks nothing, and its descendants are not visited either.
		if(subtreeCost == null)
			return;
		
		ExplainNode child, maxChild = null;
		Double childCost;
		
		// Each child is recursed into, then compared: the first child starts as the maximum, a
		// costed child replaces an uncosted maximum, and >= means the last of equally costed
		// children wins; uncosted children never displace a costed maximum.
		for(int x = 0; x < _children.size(); x++)
		{
			child = (ExplainNode) _children.get(x);
			childCost = child.subtreeCost;
			child.markHeaviestChild();
			
			if (maxChild == null)
			{
				maxChild = child;
			}
			else if (childCost != null && maxChild.subtreeCost == null)
			{
				maxChild = child;
			}
			else if(childCost != null && child.subtreeCost >= maxChild.subtreeCost)	
			{
				maxChild = child;
			}				
		} // for all the children of this node
		
		// Only the winner is flagged; flags already set on other children are not cleared here.
		if (maxChild != null)
		{
			maxChild.heaviest = true;
		}
	}		
	
}
