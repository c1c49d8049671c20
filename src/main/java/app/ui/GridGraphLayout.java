/*
 * JGraph layout that sizes each vertex to the grid and then lays the vertices out left to right in
 * rows. run makes five passes over the facade's vertices, and each pass appends one kind of cell
 * to an ordered list while summing widths and tracking the tallest height. Those totals give a row
 * width budget that makes the whole layout roughly 4:3. Placement then walks the list, moving
 * right by each cell's width plus a gap, and starts a new row once the budget is passed. The
 * facade is kept in a field because computeSize and computeCellSize read and write sizes through
 * it.
 */
package app.ui;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * Places vertices in rows on a GRID_SIZE grid: changed selectable tables, then unchanged
 * selectable tables, temporary tables, editable cells, other cells.
 */
public class GridGraphLayout
	implements JGraphLayout
{
	/**
	 * Width-to-height ratio used in the row budget formula.
	 */
	public static final float ASPECT_RATIO = (float) 4 / (float) 3;
	public static final int GRID_SIZE = 10;
	/**
	 * Left and top margin of the first row.
	 */
	public static final int START_OFFSET = GRID_SIZE;
	public static final int CELL_GAP = 4 * GRID_SIZE;
	public static final int ROW_GAP = 4 * GRID_SIZE;

	private JGraphFacade graph;
	private DisplayFlags context;
	/**
	 * Measures entity tables; the measured size is snapped to the grid and may enlarge the stored
	 * size.
	 */
	private TableNodeRenderer sizer;

	public GridGraphLayout(
		TableNodeRenderer tableRenderer,
		DisplayFlags context)
	{
		this.sizer= tableRenderer;
		this.context = context;
	}

	public void run(JGraphFacade graph)
	{
		// Kept in a field because the size helpers read and write cell sizes through it.
		this.graph = graph;

		// Cells in the order they are placed
		ArrayList ordered = new ArrayList();

		// Entity cells whose table is neither selectable nor temporary get no position here.
		Collection visibleNodes = graph.getVertices();

		// Compute size for selectable and changed tables
		int totalWidth = 0;
		int maxHeight = 0;
		for (Object visibleNode : visibleNodes)
		{
			if (visibleNode instanceof EntityCell)
			{
				EntityCell node = (EntityCell) visibleNode;

				Table t = node.getEntity();
				if (t.isSelectable2() && t.hasChanges())
				{
					Dimension size = computeSize(node);
					totalWidth += size.width;
					if (size.height > maxHeight)
						maxHeight = size.height;
					ordered.add(node);
				}
			}
		}

		// Compute size for selectable and unchanged tables
		for (Object visibleNode : visibleNodes)
		{
			if (visibleNode instanceof EntityCell)
			{
				EntityCell node = (EntityCell) visibleNode;

				Table t = node.getEntity();
				if (t.isSelectable2() && !t.hasChanges())
				{
					Dimension size = computeSize(node);
					totalWidth += size.width;
					if (size.height > maxHeight)
						maxHeight = size.height;
					ordered.add(node);
				}
			}
		}

		// Compute size for temporary tables
		for (Object visibleNode : visibleNodes)
		{
			if (visibleNode instanceof EntityCell)
			{
				EntityCell node = (EntityCell) visibleNode;

				Table t = node.getEntity();
				if (t.isTemporary())
				{
					Dimension size = computeSize(node);
					totalWidth += size.width;
					if (size.height > maxHeight)
						maxHeight = size.height;
					ordered.add(node);
				}
			}
		}

		// Compute size for editable cells
		for (Object visibleNode : visibleNodes)
		{
			if (visibleNode instanceof EditableGraphCell)
			{
				DefaultGraphCell node = (DefaultGraphCell) visibleNode;

				// The size comes from the cell's bounds attribute, or is 100 by 100 when that
				// attribute is unset.
				Dimension size = computeCellSize(node);
				totalWidth += size.width;
				if (size.height > maxHeight)
					maxHeight = size.height;
				ordered.add(node);
			}
		}

		// Compute size for other cells
		for (Object visibleNode : visibleNodes)
		{
			if (visibleNode instanceof ErGraphCell)
			{
				DefaultGraphCell node = (DefaultGraphCell) visibleNode;

				Dimension size = computeCellSize(node);
				totalWidth += size.width;
				if (size.height > maxHeight)
					maxHeight = size.height;
				ordered.add(node);
			}
		}

		// This is a width budget per row, not a cell count. Example: maxHeight 100 and totalWidth
		// 1200 give sqrt(90000) = 300, times 4/3 = 400.
		int cellsPerRow = (int) (ASPECT_RATIO * (int) Math.sqrt(maxHeight * totalWidth / ASPECT_RATIO));

		// Position Cells
		int x = START_OFFSET;
		int y = START_OFFSET;
		int sizeOfLastRow = 0;
		int currentWidth = 0;
		for (Object aOrdered : ordered)
		{
			DefaultGraphCell node = (DefaultGraphCell) aOrdered;

			// A row wraps only once its width already exceeds the budget, so each row holds at
			// least one cell and may overrun by its last one.
			if (currentWidth > cellsPerRow)
			{
				x = START_OFFSET;
				// The next row starts below the tallest cell above plus 40, the same as ROW_GAP.
				y = snapToGrid(y + sizeOfLastRow + GRID_SIZE * 4);
				currentWidth = 0;
				sizeOfLastRow = 0;
			}
			// The new bounds keep the width and height set by the size passes and take the new
			// origin.
			Rectangle2D bounds = graph.getBounds(node);
			graph.setBounds(node, new Rectangle2D.Double(x, y, bounds.getWidth(), bounds.getHeight()));
			graph.setLocation(node, x, y);
			// The row's used width counts cell widths only, without the gaps, so a row's real
			// extent is wider than currentWidth.
			Dimension2D cellSize = graph.getSize(node);
			// The step is the cell width plus 40, the same as CELL_GAP, rounded up to the grid.
			x = snapToGrid(x + 4 * GRID_SIZE + (int) cellSize.getWidth());
			currentWidth += (int) cellSize.getWidth();
			// sizeOfLastRow tracks the tallest cell in the current row and sets the drop to the
			// next row.
			if (cellSize.getHeight() > sizeOfLastRow)
			{
				sizeOfLastRow = (int) cellSize.getHeight();
			}
		}
	}

	/**
	 * Compute size of table
	 */
	protected Dimension computeSize(EntityCell node)
	{
		Dimension size;
		boolean change = false;
		Table t= node.getEntity();
		// Measured with a null third argument, and the result is snapped up to the grid before it
		// is compared.
		size= sizer.measure(t, context, null);

		size.width= snapToGrid(size.width);
		size.height= snapToGrid(size.height);

		// The stored size is replaced only when none exists or the rendered size is larger in some
		// dimension; otherwise the stored size is returned.
		Dimension2D sized = graph.getSize(node);
		// Example: stored 200 by 150 and measured 180 by 170 set change from the height, so 180 by
		// 170 is written. Stored 200 by 150 and measured 220 by 120 set change from the width, the
		// height is taken back as 150, and 220 by 150 is written.
		if (sized == null)
			change = true;
		else
		{
			if (size.width > sized.getWidth())
				change = true;
			if (size.height > sized.getHeight())
				change = true;
			else
				if (change)
					size.height= (int) sized.getHeight();
		}

		if (change)
		{
			graph.setSize(node, size.width, size.height);
			return size;
		}
		// Nothing larger was measured, so the stored size is returned and the facade is not
		// written.
		return new Dimension((int) sized.getWidth(), (int) sized.getHeight());
	}

	/**
	 * Compute size of cell
	 */
	protected Dimension computeCellSize(DefaultGraphCell node)
	{
		Map attributes = node.getAttributes();
		Rectangle2D bounds = GraphConstants.getBounds(attributes);
		Dimension size;
		// Missing bounds fall back to 100 by 100, which snapping leaves as it is.
		if (bounds == null)
		{
			size = new Dimension(100, 100);
		}
		else
		{
			size = new Dimension((int) bounds.getWidth(), (int) bounds.getHeight());
		}
		size.width= snapToGrid(size.width);
		size.height= snapToGrid(size.height);
		// Unlike computeSize, this always writes the snapped size back.
		graph.setSize(node, size.width, size.height);
		return size;
	}

	/**
	 * Negative input: -5 gives 10 and -15 gives 0, again because division truncates toward zero.
	 */
	public static int snapToGrid(int pos)
	{
		// Rounds up to a multiple of GRID_SIZE: 1 to 10 give 10, 11 gives 20. Zero gives 10
		// because integer division truncates toward zero.
		return (((pos - 1) / GRID_SIZE) * GRID_SIZE) + GRID_SIZE;
	}

}
