/*
 * Orders sets by descending size, so a sort puts the largest first; the sign comes from
 * subtracting the first size from the second.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.Comparator;
import java.util.Set;

class SetSizeComparator implements Comparator<Set> {

	final QueryBuilderFrame frame;
	
	SetSizeComparator( QueryBuilderFrame frame) {
		this.frame = frame;
	}
	
	// sorts larger sets first
	public int compare(Set s1, Set s2) {
		return s2.size()-s1.size();
	}
	
}
