/*
 * Supplies AbstractDelimitedReader with a buffered character reader over a file. Set the file
 * before openReader runs. The encoding is optional.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class FileLineReaderSource extends AbstractDelimitedReader
{
   private File file;
   private String encoding;
   
   public void setFile(String fileName)
   {
      setFile(new File(fileName));
   }
   
   public void setFile(File file)
   {
      this.file = file;
   }
   
   public void setEncoding(String encoding)
   {
      this.encoding = encoding;
   }
   
   public String getEncoding()
   {
      return this.encoding;
   }
   
   @Override
   protected BufferedReader openReader() throws FileNotFoundException, UnsupportedEncodingException
   {
      InputStreamReader reader;
      // With no encoding set, the platform default charset decodes the file. A charset name the
      // runtime does not know throws UnsupportedEncodingException.
      if(getEncoding() == null)
      {
         // If no file was set, FileInputStream throws NullPointerException; a missing file throws
         // FileNotFoundException.
         reader = new InputStreamReader(new FileInputStream(file));
      }
      else
      {
         reader = new InputStreamReader(new FileInputStream(file),getEncoding());
      }
      return new BufferedReader(reader);
   }
}
