/*
 * GIF file filter for the image panel's open chooser.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The GIF choice of the image panel's open chooser, the first of the image formats the toolkit
 * loads.
 */
class PrimaryImageFileFilter extends FileFilter {
	/**
	 * Stored with the filter. The filter methods do not read it.
	 */
	final ImagePanel2 owner;

	PrimaryImageFileFilter(ImagePanel2 owner) {
		this.owner = owner;
	}

	public String getDescription() {
		return "GIF (*.gif)";
	}

	public boolean accept(File f) {
		// The name is lowercased first, so "IMAGE.GIF" matches too. Directories are accepted for
		// browsing.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".gif");
	}
}
