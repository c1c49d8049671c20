/*
 * File filter that shows folders plus the files whose names ImageExportUtil.isJpgFile accepts.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The JPEG choice of the save-as-image chooser. Its description is the one that
 * ImageExportUtil.resolveFormat matches to pick the jpg format.
 */
class JpegFileFilter extends FileFilter {
	public String getDescription() {
		return ImageExportUtil.JPEG_FILTER_DESCRIPTION;
	}

	public boolean accept(File f) {
		// Folders pass so that the user can browse into them.
		return f.isDirectory() || ImageExportUtil.isJpgFile(f.getName());
	}
}
