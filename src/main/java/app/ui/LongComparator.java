/*
 * Orders non-Long values before Long ones and treats two non-Longs as equal. Two Longs compare by
 * the sign of their difference.
 */
package app.ui;

import java.util.Comparator;

/**
 * Comparator that can compare two long values before/after/equal
 */
public class LongComparator implements Comparator
{
     public int compare(Object o1, Object o2)
     {
        // null is never an instance of Long, so it sorts as a non-Long; for example, compare(null,
        // 5L) gives -1.
        if(!(o1 instanceof Long) && !(o2 instanceof Long))
            return 0;
        else if(!(o1 instanceof Long) && (o2 instanceof Long))
            return -1;
        else if((o1 instanceof Long) && !(o2 instanceof Long))
            return 1;

        long l1 = ((Long)o1).longValue();
        long l2 = ((Long)o2).longValue();

        if((l1-l2)==0)
            return 0;
        else if((l1-l2)<0)
            return -1;
        else
            return 1;
     }

}
