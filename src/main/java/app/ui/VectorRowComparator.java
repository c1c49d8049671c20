package app.ui;

import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

class 
VectorRowComparator
implements
Comparator
{
	/** Index of the column to sort */		
	int columnIndex = 0;
	/** True if sort order is ascending */		
	boolean ascending = true;

	/**
	 * Constructor
	 * @param	columnIndex	Index of column to sort
	 * @param	ascending	True if sort order should be ascending
	 */
	VectorRowComparator(int columnIndex, boolean ascending)
	{
		this.columnIndex = columnIndex;
		this.ascending = ascending;
	}

	/**
	 * Compare two Vectors, honouring the sort order
	 * @param o1		First Vector
	 * @param o2		Second Vector
	 * @return			negative, zero or positive as o1 sorts before,
	 *					equal to or after o2
	 */
	public int compare(Object o1, Object o2)
	{
		int cmp = doCompare(o1, o2);

		// Negation reverses the whole order, so in descending mode nulls sort last.
		return (ascending) ? cmp : -cmp;
	}

	/**
	 * Compare two Vectors in ascending order
	 * @param o1		First Vector
	 * @param o2		Second Vector
	 * @return			negative if o1 object is less than o2 object,
	 *					0 if o1 object equals o2 object,
	 *					positive if o1 object is greater than o2 object
	 */
	private int doCompare(Object o1, Object o2)
	{
		// In ascending order, null rows and then null cells sort before any value.
		if(o1 == null && o2 == null)
			return 0;
		else if(o1 == null)
			return -1;
		else if(o2 == null)
			return 1;
		else
		{
			Vector v1 = (Vector)o1;
			Vector v2 = (Vector)o2;
			// Every row must have more than columnIndex elements, or get throws.
			Object aObj = v1.get(columnIndex);
			Object bObj = v2.get(columnIndex);

			// Cells of mixed types, or of types not handled here, compare by their toString text,
			// so "10" sorts before "9".
			if(aObj == null && bObj == null)
				return 0;
			else if(aObj == null)
				return -1;
			else if(bObj == null)
				return 1;
			else if(aObj instanceof String && bObj instanceof String)
				return ((String)aObj).compareTo((String)bObj);
			else if(aObj instanceof Number && bObj instanceof Number)
			{
				// Numbers of different classes compare by double value, e.g. Integer 3 against
				// BigDecimal 2.5 gives 3.0 > 2.5. Very large longs can lose precision.
				double a = ((Number)aObj).doubleValue();
				double b = ((Number)bObj).doubleValue();
				return Double.compare(a, b);
			}
			else if(aObj instanceof Date && bObj instanceof Date)
				return ((Date)aObj).compareTo((Date)bObj);
			else
				return aObj.toString().compareTo(bObj.toString());
		}
	}
}
