package app.ui;

import com.jidesoft.comparator.ComparableComparator;

/**
 * A comparator for <code>Comparable</code> values. Nulls sort first. If the
 * values to be compared are not the same class, rather than throwing an
 * exception, it compares the class name of each of the values; this allows it
 * to sort a set of mixed Longs and Strings (for example).
 * A ClassCastException is thrown when a value is not <code>Comparable</code>
 * or when the two values disagree about their ordering.
 */
public class MixedComparableComparator extends ComparableComparator {

    /**
     * Compares o1 and o2 for sort order.
     * 
     * @param o1 an <code>Object</code> to be compared.
     * @param o2 an <code>Object</code> to be compared.
     * @return a negative integer, zero, or a positive integer as the first 
     *         argument is less than, equal to, 
     *         or greater than the second.
     * @exception ClassCastException an object does not implement <tt>Comparable</tt>,
     *            or the two objects disagree about their ordering.
     */
    @Override
    public int compare(Object o1, Object o2) {

    	// nulls sort first
	      if(o1 == null && o2 == null) return 0;
	      else if (o1 == null) return -1;
	      else if(o2 == null) return 1;

    	   // check if one is Comparable and the other isn't
	      if(o1 instanceof Comparable && !(o2 instanceof Comparable)) {
	          // The class named is o2's, the one that is not Comparable.
	          throw new ClassCastException("The first argument of this method was not a Comparable: " +  o2.getClass().getName());
	      } else if(o2 instanceof Comparable && !(o1 instanceof Comparable)) {
	          throw new ClassCastException("The second argument of this method was not a Comparable: " + o1.getClass().getName());
	      }
	      // Two non-Comparable values also throw, even if they are equal.
	      if(!(o1 instanceof Comparable) && !(o2 instanceof Comparable)) {
	          throw new ClassCastException("Both arguments of this method were not Comparables: " + o1.getClass().getName() + " and " +o2.getClass().getName());
	      }

      // now we know both objects are Comparable
      	if(o1.getClass() != o2.getClass()) {
	          // Values of different classes are ordered by class name. For example,
	          // "java.lang.Long" sorts before "java.lang.String", so all Longs come before all
	          // Strings. A subclass and its superclass are also ordered by name, without calling
	          // compareTo.
	          return  (o1.getClass().getName().compareTo(o2.getClass().getName()));
        } 
      // if we get to here then we know the two values are of the same type and that type is Comparable
       
	    Comparable a = (Comparable)o1;
	    Comparable b = (Comparable)o2;
	    // Both directions are computed. Only consistent sign pairs are accepted, and the magnitude
	    // of ab is returned unchanged.
	    int ab = a.compareTo(b);
	    int ba = b.compareTo(a);
	    // the comparison must agree in both directions
      	if((ab==0) && (ba==0)) {
	        	return 0;
	    } else if ((ab<0) && (ba>0)) {
	        	//object 1 is less than object 2
	          return ab;
	    } else if ((ab>0) && (ba<0)) {
	        	//object 1 is greater than object 2
	          return ab;
	    }	
          // This is reached when the directions disagree, for example when both are positive, or
          // one is zero and the other is not.
          throw new ClassCastException("o1 not comparable to o2");
	}
}
