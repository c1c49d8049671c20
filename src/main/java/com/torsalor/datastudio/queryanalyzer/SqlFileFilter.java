/*
 * File chooser filter for script files, with one instance per text encoding. Each filter is
 * labeled with its encoding. It accepts directories, plus files whose upper-cased extension, dot
 * included, is a key in a map read from application properties; any extension is accepted when the
 * map has a wildcard key. createFilters builds the full list, with the default-encoding filter
 * first.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.io.File;
import java.util.HashMap;

import javax.swing.filechooser.FileFilter;

import app.ui.AppBase;
import app.ui.EncodedFileFilter;
import app.ui.Messages;
import app.ui.TextEncoding;

public class SqlFileFilter extends EncodedFileFilter {

	private HashMap filterMap = new HashMap();

	public SqlFileFilter(String encoding, String defaultTextEncoding) {
		// A null encoding becomes an empty string for the base filter, and the label then names
		// the default encoding.
		super(getFilterLabel(defaultTextEncoding), null != defaultTextEncoding ? defaultTextEncoding : "");

		// Replaces the empty map created at the field with the property value, which must be a
		// HashMap for the cast.
		filterMap = (HashMap)AppBase.getProperty("scripts.filter2");
	}

	public static String getFilterLabel(final String defaultTextEncoding) {
		if (defaultTextEncoding != null) {
			return Messages.getFormatted("SQLFileFilter.Label-SQLScriptsEncoding", "SQL Scripts - {0}", defaultTextEncoding);
		} else {
			return Messages.get("SQLFileFilter.Label-SQLScriptsDefault", "SQL Scripts - (Default Encoding)");
		}
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		} else {
			final String filename = file.getName();
			final int	 index = filename.lastIndexOf('.');
			if (index != -1) {
				// extensions are matched upper-case, wildcard entries accept everything
				final String filter = filename.substring(index, filename.length()).toUpperCase();
				// Example: "report.sql" yields ".SQL", which is accepted if that key maps to a
				// non-null value. A name with no dot is rejected even when a wildcard key exists.
				if (null != this.filterMap.get(filter)) {
					return true;
				} else if (this.filterMap.containsKey("*") || this.filterMap.containsKey(".*")) {
					return true;
				}
			}

			return false;
		}
	}

	public static FileFilter[] createFilters() {
		final TextEncoding[] encodings = TextEncoding.ALL_ENCODINGS;
		final FileFilter[] f = new FileFilter[encodings.length];

		// Index 0 of ALL_ENCODINGS gets the default filter instead of its own entry, so the array
		// must hold at least one element.
		f[0] = new SqlFileFilter(null, null);
		for (int i = 1; i < encodings.length; ++i) {
			final TextEncoding te = encodings[i];
			// Only the encoding code reaches the label and the base filter; the description goes
			// to the first parameter.
			f[i] = new SqlFileFilter(te.getDescription(), te.getCode());
		}

		return f;
	}

}
