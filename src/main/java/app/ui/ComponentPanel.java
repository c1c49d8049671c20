package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * JPanel that is laid out using FlowLayout and has a fixed set of components added.
 */
public class ComponentPanel extends JPanel
{
	/**
	 * Without an alignment the panel uses FlowLayout.LEFT; without h and v it uses FlowLayout's
	 * default gaps.
	 */
	public ComponentPanel(int alignment, JComponent[] comp)
	{
		setLayout(new FlowLayout(alignment));
		addComponents(comp, null);
	}
	
	public ComponentPanel(int alignment, JComponent[] comp, Dimension[] sizes)
	{
		setLayout(new FlowLayout(alignment));
		addComponents(comp, sizes);
	}
	
	public ComponentPanel(JComponent[] comp)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		addComponents(comp, null);
	}
	
	public ComponentPanel(JComponent[] comp, Dimension[] sizes)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		addComponents(comp, sizes);
	}
	
	public ComponentPanel(int alignment, JComponent[] comp, int h, int v)
	{
		setLayout(new FlowLayout(alignment, h, v));
		addComponents(comp, null);
	}
	
	public ComponentPanel(int alignment, JComponent[] comp, Dimension[] sizes, int h, int v)
	{
		setLayout(new FlowLayout(alignment, h, v));
		addComponents(comp, sizes);
	}
	
	public ComponentPanel(JComponent[] comp, int h, int v)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT, h, v));
		addComponents(comp, null);
	}
	
	public ComponentPanel(JComponent[] comp, Dimension[] sizes, int h, int v)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT, h, v));
		addComponents(comp, sizes);
	}

	/**
	 * Creates a panel where the components are lined up in a column.
	 * @param stacked a meaningless argument. 
	 */
	public ComponentPanel(boolean stacked, JComponent[] comp)
	{
		// The value of stacked is ignored; it only selects this overload, which nests panels in
		// BorderLayout instead of using a flow.
		setLayout(new BorderLayout());
		addStackedComponents(comp, null);
	}

	/**
	 * Creates a panel where the components are lined up in a column.
	 * @param stacked a meaningless argument. 
	 */
	public ComponentPanel(boolean stacked, JComponent[] comp, Dimension[] sizes)
	{
		setLayout(new BorderLayout());
		addStackedComponents(comp, sizes);
	}

	/**
	 * Adds the specified components to this panel.
	 * @param comp the components to be added.
	 * @param sizes the corresponding sizes; null values can exist in the sizes
	 * array for any entry indices that do not correspond to a modified preferred size.
	 */
	public void addComponents(JComponent[] comp, Dimension[] sizes)
	{
		// A null or empty array adds nothing.
		if (comp != null && comp.length > 0)
		{
    		for (int i = 0; i < comp.length; i++)
    		{
    			// An exception for one entry, such as a null component, is printed, and the
    			// remaining components are still added.
    			try
    			{
    				// sizes may be shorter than comp or may hold nulls; those components keep
    				// their own preferred size.
    				if (sizes != null && sizes.length > i && sizes[i] != null)
    					comp[i].setPreferredSize(sizes[i]);
    				add(comp[i]);
    			}
    			catch (Exception e)
    			{
    				e.printStackTrace();
    			}
    		}
		}
	}

	/**
	 * Adds the specified components to this panel, with each component below
	 * its predecessor (the previous component in the array or the parent 
	 * panel for the first component).
	 * @param comp the components to be added.
	 * @param sizes the corresponding sizes; null values can exist in the sizes
	 * array for any entry indices that do not correspond to a modified preferred size.
	 */
	public void addStackedComponents(JComponent[] comp, Dimension[] sizes)
	{
		// The chain starts in NORTH so the stack keeps its preferred height instead of stretching
		// to fill the panel.
		JPanel parentPanel = new JPanel(new BorderLayout());
		add(parentPanel, BorderLayout.NORTH);
		
		if (comp != null && comp.length > 0)
		{
    		for (int i = 0; i < comp.length; i++)
    		{
    			try
    			{
    				if (sizes != null && sizes.length > i && sizes[i] != null)
    					comp[i].setPreferredSize(sizes[i]);
    				
    				JPanel childPanel = new JPanel(new BorderLayout());
    				childPanel.add(comp[i], BorderLayout.CENTER);
    				// Each component is wrapped and placed SOUTH of the previous wrapper; three
    				// components nest three deep, with the first on top.
    				parentPanel.add(childPanel, BorderLayout.SOUTH);
    				parentPanel = childPanel;
    			}
    			catch (Exception e)
    			{
    				e.printStackTrace();
    			}
    		}
		}
	}
}
