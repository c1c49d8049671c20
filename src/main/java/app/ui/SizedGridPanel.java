/*
 * Builds a GridBagLayout panel column by column. Each non-null component takes its column's size,
 * is placed at its column and row, is anchored to the left and is spaced from its neighbours by
 * insets. A weighted filler then pushes the whole grid to the top-left.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Grid of components laid out by column: each inner array is one column, and every
 * component of column i gets the preferred size sizes[i]. A null entry leaves its cell empty.
 */
public class SizedGridPanel extends JPanel
{
	public SizedGridPanel(JComponent[][] columns, Dimension[] sizes)
	{
		// The defaults are 5 pixels between columns and 2 between rows.
		this(columns, sizes, 5, 2);
	}

	public SizedGridPanel(JComponent[][] columns, Dimension[] sizes, int h, int v)
	{
		super(new GridBagLayout());
		for (int col = 0; col < columns.length; col++)
		{
			if (columns[col] == null)
				continue;
			for (int row = 0; row < columns[col].length; row++)
			{
				JComponent comp = columns[col][row];
				if (comp == null)
					continue;
				// A column past the end of the sizes array, or one whose size is null, leaves the
				// component at its own preferred size.
				if (sizes != null && col < sizes.length && sizes[col] != null)
					comp.setPreferredSize(sizes[col]);
				GridBagConstraints c = new GridBagConstraints();
				c.gridx = col;
				c.gridy = row;
				c.anchor = GridBagConstraints.WEST;
				// Gaps go only between cells. With the defaults, the cell in column 2, row 3 gets
				// 2 pixels above and 5 to its left, while row 0 and column 0 get no gap.
				c.insets = new Insets(row == 0 ? 0 : v, col == 0 ? 0 : h, 0, 0);
				add(comp, c);
			}
		}
		// an empty cell past the last row and column takes the spare room, keeping the grid top-left
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridx = columns.length;
		filler.gridy = 1000;
		filler.weightx = 1.0;
		filler.weighty = 1.0;
		add(new JPanel(), filler);
	}
}
