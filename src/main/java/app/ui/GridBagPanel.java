/*
 * Lays the given components out in a single row, one column each, left to right. Null entries
 * become empty panels so later components keep their column index. A trailing filler panel with
 * weightx 1.0 takes all spare width, so the real components keep their preferred widths and stay
 * packed to the left.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("nls")
public class GridBagPanel extends JPanel
{
	JComponent[]	components;

	public GridBagPanel(JComponent[] components)
	{
		this.components = components;

		initComponents();
	}

	private void initComponents()
	{
		GridBagLayout lay = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();

		setLayout(lay);

		for (int i = 0; i < components.length; i++)
		{
			JComponent comp = components[i];

			// The empty JPanel keeps column i occupied, so the following components do not shift
			// left.
			if (comp == null)
				comp = new JPanel();

			// fill is never set and so stays NONE; each component keeps its preferred size and is
			// centred in its cell.
			cons.gridx = i;
			cons.gridy = 0;
			cons.gridwidth = 1;
			// A gridheight of REMAINDER makes each cell fill the rest of its column.
			cons.gridheight = GridBagConstraints.REMAINDER;
			cons.weightx = 0.0;
			cons.weighty = 1.0;

			// setConstraints stores its own copy of cons, so reusing the same object for the next
			// component leaves this one unchanged.
			lay.setConstraints(comp, cons);
			add(comp);
		}

		JPanel emptyPanel = new JPanel();
		cons.gridx = components.length;
		cons.gridy = 0;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.gridheight = GridBagConstraints.REMAINDER;
		// Only this filler has horizontal weight, so widening the panel widens only the last
		// column.
		cons.weightx = 1.0;
		cons.weighty = 1.0;

		lay.setConstraints(emptyPanel, cons);

		add(emptyPanel);
	}
}
