/*
 * Orders index definitions through IndexDefinition.compare. Any pair with a member of another type
 * counts as equal and returns 0.
 */
package app.ui;

import java.util.Comparator;

class IndexDefinitionComparator implements Comparator {

	final DbObjectInfo2 owner;

	IndexDefinitionComparator(DbObjectInfo2 owner) {
		this.owner = owner;
	}

	public int compare(Object o1, Object o2) {
		if (o1 instanceof IndexDefinition && o2 instanceof IndexDefinition) {
			return IndexDefinition.compare(o1, o2);
		} else {
			return 0;
		}
	}
}
