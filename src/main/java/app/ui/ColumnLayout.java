/*
 * Tracks, for each column index, the largest length reported for it, and from that works out the
 * total width and each column's start offset, with a fixed gap between columns. The total width is
 * cached after it is first computed. Items are kept in a separate list that the width code never
 * reads.
 */
package app.ui;

import java.util.ArrayList;

public class ColumnLayout<T>
{
	private ArrayList<T> items = new ArrayList<T>();
	private int[] widths;
	private int size = 0;
	/**
	 * -1 means the total has not been computed yet.
	 */
	private int width = -1;
	private int gap;
	
	public ColumnLayout(int gap)
	{
		this.gap = gap;
	}
	
	public void add(T item)
	{
		items.add(item);
	}
	
	public void set(int index, int length)
	{
		if (widths == null || index >= widths.length)
		{
			int[] old = widths;
			// The array grows to index + 32, so nearby indexes fit without another copy; for
			// example, set(40, ..) on a 32-slot array makes 72 slots.
			widths = new int[index + 32];
			if (old != null)
			{
				System.arraycopy(old, 0, widths, 0, old.length);
			}
		}
		if (widths[index] < length)
		{
			widths[index] = length;
		}
		if (size <= index)
		{
			size = index + 1;
		}
	}

	public int getWidth(int index)
	{
		return widths[index];
	}

	public int getWidth()
	{
		if (widths == null) return -1;
		if (width < 0)
		{
			int w = 0;
			for (int i = 0; i < size; i++)
			{
				w += widths[i];
			}
			if (size > 0)
			{
				w += gap * (size - 1);
			}
			width = w;
		}
		return width;
	}

	public ArrayList<T> getItems()
	{
		return items;
	}

	public int getOffset(int index)
	{
		int o = 0;
		for (int i = 0; i < index; i++) { o += widths[i]; }
		// For example, widths 10 and 20 with gap 5 give offset 10 + 20 + 5*2 = 40 for index 2.
		return o + gap * index;
	}
}
