/*
 * File filter that keeps files containing a text pattern, read line by line with a leading BOM
 * skipped, optionally ignoring case.
 */
package app.ui;

import java.io.File;

public class ContentFileFilter implements FileMatcher {

	public ContentFileFilter(String pattern, boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
		// The pattern is lowered once here, so only each line needs lowering during matching.
		if (ignoreCase)
			this.pattern = pattern.toLowerCase();
		else
			this.pattern = pattern;
	}

	@Override
	public boolean matches(File file) {
		// An empty pattern matches every file, even one that is missing or unreadable.
		if (pattern.length() == 0) return true;
		if (!file.exists() || !file.canRead() || !file.isFile()) return false;

		try {
			BomSkippingReader in = new BomSkippingReader(file);
			try {
				String line = null;
				// Matching is per line, so a pattern that spans a line break never matches.
				while ((line = in.readLine()) != null) {
					// An interrupted search returns false at once, treating the file as a
					// non-match.
					if (Thread.currentThread().isInterrupted())
						return false;
					if (ignoreCase)
						line = line.toLowerCase();
					if (line.contains(pattern))
						return true;
				}
			} finally {
				GuiUtils.closeQuietly(in);
			}
		} catch (Exception e) {
		}
		return false;
	}

	private boolean ignoreCase;
	private boolean unusedFlag;
	private String pattern;

}
