package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class HtmlFileFilter extends FileFilter {
   final SaveHtmlDialog owner;

   HtmlFileFilter(SaveHtmlDialog owner) {
      super();
      this.owner = owner;
   }

   /**
    * The check is case-sensitive, so "page.HTML" and ".htm" files are rejected. Directories are
    * always accepted so that they can be browsed.
    */
   public boolean accept(File file) {
      String fileName = file.getName();
      return file.isDirectory() || fileName.endsWith(".html");
   }

   public String getDescription() {
      return Messages.get("SaveHTMLDialog.Label-HtmlFiles", "HTML files");
   }
}
