/*
 * Contract for text-file importers that are also ObjectVisitor2s: set the file by path or File,
 * the null marker, the header flag, and skipping.
 */
package app.ui;

import java.io.File;

public abstract interface TextFileImporter extends ObjectVisitor2 {
   public abstract void setFile(String path);

   public abstract void setFile(File file);

   public abstract void setNullString(String nullString);

   public abstract void setHasHeader(boolean hasHeader);

   public abstract void skip();

   public abstract void skip(int count);
}
