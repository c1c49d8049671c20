/*
 * Tree node that carries a comparison mark (SAME, DIFFERENT, ABSENT, or UNDEFINED before any mark)
 * and a sort order that starts at -1.
 */
package app.ui;

import javax.swing.tree.DefaultMutableTreeNode;

public class MarkedTreeNode extends DefaultMutableTreeNode
{
	public final static int UNDEFINED = -1;
	public final static int SAME      =  0;
	public final static int DIFFERENT =  1;
	public final static int ABSENT    =  2;

	private int markValue = UNDEFINED; // not yet marked
	private int sortOrder = -1;

	public MarkedTreeNode(Object userObject)
	{
		super(userObject);
	}

	public void mark(int markValue)
	{
		this.markValue = markValue;
	}

	public int getMark()
	{
		return markValue;
	}
	
	public boolean isUndefined()
	{
		// Any negative value counts as undefined, not only -1, since mark() accepts any int.
		return markValue < 0; // check for -1
	}

	public boolean isMarked()
	{
		// True for DIFFERENT, ABSENT or any other non-negative value except SAME.
		return !isUndefined() && markValue != SAME;
	}

	public boolean isAbsent()
	{
		return markValue == ABSENT;
	}
	
	public boolean isDifferent()
	{
		return markValue == DIFFERENT;
	}
	
	public boolean isSame()
	{
		return markValue == SAME;
	}
	
	public void setSame()
	{
		markValue = SAME;
	}
	
	public void setDifferent()
	{
		markValue = DIFFERENT;
	}
	
	public void setAbsent()
	{
		markValue = ABSENT;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortValue)
	{
		sortOrder = sortValue;
	}

}
