/*
 * Pairs a row's items and index with a sort key; compareTo looks only at order, so sorting entries
 * orders rows by that key alone.
 */
package app.ui;

import java.util.ArrayList;

class SortableEntry implements Comparable
{
	Integer order, index;
	ArrayList items;
	final SortedFilteredTableModel owner;
	
	SortableEntry(SortedFilteredTableModel owner, Integer index, Integer order, ArrayList items)
    {
	    this.owner = owner;
	    this.index = index;
		this.order = order;
	    this.items = items;
    }
	
	@Override
	public int compareTo(Object o)
    {
	    SortableEntry e = (SortableEntry) o;
	    return order.compareTo(e.order);
    }	
}
