/*
 * Table column whose value for each File is its last-modified time as a Date.
 */
package app.ui;

import java.io.File;
import java.util.Date;

class LastModifiedColumn extends ColumnDescriptor3<File> {

	final LogViewFrame viewFrame;
	
	LastModifiedColumn(final LogViewFrame p, String name, Class type) {
		super(name, type);
		viewFrame = p;
	}

	public Object get(final File info) {
		return new Date(info.lastModified());
	}
}
