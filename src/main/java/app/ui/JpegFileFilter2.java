package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class JpegFileFilter2 extends FileFilter {
// .end JpegFileFilter2 declarations

// .begin JpegFileFilter2 variable
	final ErDiagramFrame owner;
// .end JpegFileFilter2 variable

// .begin JpegFileFilter2 constructor
	JpegFileFilter2(ErDiagramFrame owner) {
		super();
		this.owner = owner;
	}
// .end JpegFileFilter2 constructor

// .begin JpegFileFilter2 method
	public String getDescription() {
		return Messages.get("ERFrame.saveAsImage.jpg.files",
							"JPEG Images (*.jpg)");
	}

	public boolean accept(File f) {
		// Directories are accepted so the chooser can still navigate folders.
		return f.isDirectory() || ImageExportUtil.isJpgFile(f.getName());
	}
// .end JpegFileFilter2 method
}
