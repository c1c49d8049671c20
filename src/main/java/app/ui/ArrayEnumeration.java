/*
 * Walks a fixed array front to back, returning one element per nextElement call until index
 * reaches the array length; owner is stored but never read here.
 */
package app.ui;

import java.util.Enumeration;
import java.util.Properties;

class ArrayEnumeration implements Enumeration {
		final Properties owner;
		final Object elements [];
		int index;

		ArrayEnumeration (Properties owner, Object [] elements) {
			this.owner = owner;
			this.elements = elements;
			index = 0;
		}

		@Override
		public boolean hasMoreElements () {
			return index < elements.length;
		}

		@Override
		public Object nextElement () {
			return elements [index++];
		}
}
