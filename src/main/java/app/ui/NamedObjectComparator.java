/*
 * Orders collation entries by name with String.compareTo, and places a null entry before any
 * non-null one.
 */
package app.ui;

import java.util.Comparator;

final class NamedObjectComparator implements Comparator<CollationInfo> {

	public int compare(CollationInfo left, CollationInfo right)
    {   
		if (left == null && right == null) return 0;
        if (left == null && right != null) return -1;
        if (left != null && right == null) return 1;
       
        return left.name.compareTo(right.name);
    }

}
