package app.ui;

import java.text.Collator;
import java.util.Comparator;

/**
 * A Comparator for table rows/columns that sorts values that
 * are FormattedValue4 objects based on the "raw data" within.
 * All other types are sorted normally. This is a singleton
 * class. 
 * 
 *
 */

public class CollatingComparator implements Comparator {

	@Override
	public final int compare(Object o1,Object o2){
		// if the objects are FormattedValue4 objects
		// use the raw data when sorting
		
		if(o1 instanceof FormattedValue4 && o2 instanceof FormattedValue4){
			FormattedValue4 fv1=(FormattedValue4)o1;
			FormattedValue4 fv2=(FormattedValue4)o2;
			// Sorts on the raw _value of both wrappers rather than their display form. Collator
			// casts its arguments, so both values must be Strings.
			return _collator.compare(fv1._value, fv2._value);
		}
		// otherwise assume strings
		return _collator.compare(o1, o2);
	}

	/**
	 * get the singleton instance.
	 * @return CollatingComparator
	 */
	public static CollatingComparator getInstance(){
		// Created on the first call. Every later call returns that same instance.
		if(instance==null){instance=new CollatingComparator();}
		return instance;
	}
	/**
	 * Shared by all comparisons and fixed to the default locale when the class loads.
	 */
	private static final Collator _collator=Collator.getInstance();
	private static CollatingComparator instance=null;
	
}
