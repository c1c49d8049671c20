package app.ui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Convenience panel that stacks UI components vertically, with a filler
 * component taking the remaining space at the bottom.
 */
public class ComponentGroup extends JPanel
{
	private Container filler;
	private JComponent[] components;
	
	/**
	 * Creates a panel with the given components and an empty filler
	 */
	public ComponentGroup(JComponent[] components)
	{
		this.components = components;
		filler = new JPanel();
		initComponents();
	}
	
	/**
	 * Creates a panel with the given components and filler
	 */
	public ComponentGroup(JComponent[] components, Container filler) 
	{
		this.components = components;
		this.filler = filler;
		initComponents();
	}
	
	/**
	 * Each component gets its own row at gridy i and stretches horizontally with no vertical
	 * weight. The filler sits on row components.length with weighty 1, so it receives all spare
	 * height.
	 */
	private void initComponents() 
	{
		GridBagLayout mylayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(mylayout);

		// add the components to the panel
		for (int i = 0; i < components.length; i++)
		{
			JComponent component = components[i];
			// A null entry becomes an empty panel, so the row numbers stay aligned with the array
			// indexes.
			if (null == component)
			{
				component = new JPanel();
			}
			constraints.gridx = 0;
			constraints.gridy = i;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.gridheight = 1;
			constraints.weightx = 1;
			constraints.weighty = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			mylayout.setConstraints(component, constraints);
			add(component);
		}
		
		// add the "filler" component
		constraints.gridx = 0;
		constraints.gridy = components.length;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		mylayout.setConstraints(filler, constraints);
		add(filler);
	}
}
