/*
 * Orders rows that are ArrayLists by the String in element 0, in String.compareTo order; the owner
 * field plays no part in the comparison.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Comparator;

class ListRowComparator implements Comparator 
{
	final AboutDialogBase owner;

	ListRowComparator(AboutDialogBase owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b)
	{
		ArrayList arrayA = (ArrayList)a;
		ArrayList arrayB = (ArrayList)b;
		return (((String)arrayA.get(0)).compareTo(((String)arrayB.get(0))));
	}
}
