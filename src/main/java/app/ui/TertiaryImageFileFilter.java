/*
 * A file chooser filter that lists directories, so the user can browse into them, and files that
 * ImageExportUtil.isPngFile accepts by name, under ImageExportUtil's PNG description.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The PNG choice of the image panel's open chooser, the third of the image formats the toolkit
 * loads.
 */
class TertiaryImageFileFilter extends FileFilter {
	final ImagePanel2 owner;

	TertiaryImageFileFilter(ImagePanel2 owner) {
		this.owner = owner;
	}

	public String getDescription() {
		return ImageExportUtil.PNG_FILTER_DESCRIPTION;
	}

	public boolean accept(File f) {
		return f.isDirectory() || ImageExportUtil.isPngFile(f.getName());
	}
}
