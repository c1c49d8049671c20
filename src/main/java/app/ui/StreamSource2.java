/*
 * Names a pair of text sources with a label and MIME type and opens either one as a Reader.
 * toReader turns a regular File into a reader from DiffUtils and any other File into its entry
 * names, one per line. It turns null into empty text and any other object into its toString.
 * readAll drains such a reader into one String.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class StreamSource2
{public final String sourceName;
  public final String sourceLabel;
  public final String mimeType;
  private Object primarySource;
  private Object secondarySource;

  public StreamSource2(String sourceName, String sourceTypeName, String mimeType, Object primarySource, Object secondarySource)
  {
    this.sourceName = sourceName;
    sourceLabel = sourceTypeName;
    this.mimeType = mimeType;
    this.primarySource = primarySource;
    this.secondarySource = secondarySource;
  }

  public Reader openPrimaryReader()
  {
    return toReader(primarySource);
  }

  public Reader openSecondaryReader() {
    return toReader(secondarySource);
  }

  public static Reader toReader(Object source) {
    if ((source instanceof File))
    {
      File file = (File)source;
      if (file.isFile())
        return DiffUtils.openReader(file);
      // Not a regular file: list the directory entries, one per line
      StringBuilder buf = new StringBuilder();
      String[] items = file.list();
      // list() returns null when the path is not a directory or cannot be read, which leaves the
      // text empty.
      if (items != null)
      {
        for (int i = 0; i < items.length; i++)
        {
          if (i != 0)
            buf.append('\n');
          buf.append(items[i]);
        }
      }
      source = buf;
    }

    if (source == null) {
      source = "";
    }
    return new StringReader(source.toString());
  }

  public static String readAll(Object source) throws IOException {
    Reader r = toReader(source);
    char[] buf = new char[1024];
    StringBuilder sb = new StringBuilder();
    try {
      int len;
      // Reads 1024-char chunks until read returns 0 or -1; the finally block closes the reader
      // even when reading fails.
      while ((len = r.read(buf)) > 0)
      {
        sb.append(buf, 0, len);
        MemoryException.check();
      }
    }
    finally {
      GuiUtils.closeQuietly(r);
    }

    return sb.toString();
  }
}
