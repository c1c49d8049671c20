/*
 * Accepts every name in every directory, so nothing is filtered out.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

final class AcceptAllFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
		return true;
	}
}
