package app.ui;

/** A file name with a status. */
public final class FileEntry
{
   /**
    * Stays null until a caller sets it; the constructor sets only the file name.
    */
   public String status;
   public String _fileName;

   public FileEntry(String name)
   {
      _fileName = name;
   }

}
