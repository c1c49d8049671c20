/*
 * File-chooser filter that shows directories and any file whose name ends in JPG or PNG in any
 * letter case, with or without a dot.
 */
package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ImageFileFilter extends FileFilter {
    final SaveImageTask owner;

    ImageFileFilter(SaveImageTask t) {
      super();
      this.owner = t;
    }

    @Override
    public boolean accept(File file) {
      String fname = file.getName().toUpperCase();

      return (file.isDirectory() || fname.endsWith("JPG") || fname.endsWith("PNG"));
    }

    @Override
    public String getDescription() {
      return "Image Files (.jpg, .png)";
    }
  }
