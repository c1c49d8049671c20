/*
 * File chooser filter that lists folders, so the user can browse into them, and the files whose
 * name ImageExportUtil.isJpgFile accepts.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The JPEG choice of the image panel's open chooser, the second of the image formats the toolkit
 * loads.
 */
class SecondaryImageFileFilter extends FileFilter {
	final ImagePanel2 owner;

	SecondaryImageFileFilter(ImagePanel2 owner) {
		this.owner = owner;
	}

	public String getDescription() {
		return ImageExportUtil.JPEG_FILTER_DESCRIPTION;
	}

	/**
	 * A directory always passes, whatever its name.
	 */
	public boolean accept(File f) {
		return f.isDirectory() || ImageExportUtil.isJpgFile(f.getName());
	}
}
