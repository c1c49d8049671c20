package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A JPanel to help with column oriented positioning of controls.
 */
public class ColumnPanel extends JPanel
{

	/** The next column index. */
	private int col = -1;

	/** Create a panel with the given row height. */
	public ColumnPanel(double defaultHeight)
	{
		// Starts with one placeholder column and one row of the given height. The first addColumn
		// call resizes that column instead of adding one.
		super(new TableLayout(new double[] { -2 }, new double[] { defaultHeight }));
	}

	/** Create a new column panel. */
	public ColumnPanel()
	{
		// The default row height uses the same -3 size that addFixed gives columns.
		this(-3);
	}

	/** Add a gap of provided width. */
	public void addSpacer(int width)
	{
		addColumn(width);
	}

	/**
	 * Add a component that takes up exactly
	 * the width provided.
	 */
	public Component addWithWidth(double width, Component c)
	{
		addColumn(width);
		add(c, (col) + ",0");
		return c;
	}

	/**
	 * Add a component that takes up just as much space as
	 * it needs.
	 */
	public Component add(Component c)
	{
		addColumn(-2);
		add(c, (col) + ",0");
		return c;
	}

	/**
	 * Add a component that grows to fill available space.
	 */
	public void addGrowing(Component c)
	{
		addColumn(-1);
		if (c != null)
			add(c, (col) + ",0");
	}

	/**
	 * Add a filler component to fill remaining
	 * space.
	 */
	public void fill()
	{
		addColumn(-1);
	}

	/**
	 * Add a component that will only be the
	 * the width it prefers.
	 */
	public void addFixed(Component c)
	{
		addColumn(-3);
		add(c, (col) + ",0");
	}

	/** Add a column of the given type. */
	protected void addColumn(double w)
	{
		// col starts at -1, so the first call targets column 0. Every component goes into row 0 of
		// its own column.
		col++;
		if (col == 0)
		{
			((TableLayout) getLayout()).setColumn(col, w);
		}
		else
		{
			((TableLayout) getLayout()).insertColumn(col, w);
		}
	}

	/** Sets the gap between columns. */
	public void setGap(int gap)
	{
		((TableLayout) getLayout()).setHGap(gap);
	}
}
