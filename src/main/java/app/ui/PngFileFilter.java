/*
 * PNG file filter for a save-as-image chooser.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The PNG choice of the save-as-image chooser. Its description is the one that
 * ImageExportUtil.resolveFormat matches to pick the png format.
 */
class PngFileFilter extends FileFilter {
	public String getDescription() {
		return ImageExportUtil.PNG_FILTER_DESCRIPTION;
	}

	public boolean accept(File f) {
		// Directories are accepted so the user can browse into them. Files are judged only by
		// name.
		return f.isDirectory() || ImageExportUtil.isPngFile(f.getName());
	}
}
