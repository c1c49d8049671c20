/*
 * Writes data rows as delimited or fixed-width text to a writer that subclasses supply through
 * openWriter, opened lazily on the first row or write call. Rows arrive one at a time through
 * visit, or in bulk from a ResultProvider or a ResultSetBuffer's reader. The first row's metadata
 * is kept as the column model and written once as a header row when isEnabled is true. Each cell
 * is formatted by its column formatter or a type-based default, then by primary unless that format
 * is exclusive, then padded or truncated when a width is set.
 */
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Arrays;

public abstract class TextRecordWriter extends FieldSplitter implements TextSink {

  private Writer out;
  private String lineSeparator = "\r\n";
  private int rowCount;

  private ColumnStructure columnModel;

  protected abstract Writer openWriter() throws FileNotFoundException, UnsupportedEncodingException;

  public void close() {
    GuiUtils.closeQuietly(out);
  }

  @Override
  public void appendText(String s) {
    // Replaces the separator written after each row; null suppresses it.
    this.lineSeparator = s;
  }

  public String getLineSeparator() {
    return lineSeparator;
  }

  @Override
  public void visit(DataRow row) throws IOException {
    if (out == null) {
      out = openWriter();
    }

    if (columnModel == null) {
      columnModel = row.getMetadata();
    }

    // writeRow bumps rowCount, so the header appears only before the first data row.
    if ((isEnabled()) && (rowCount == 0)) {
      writeRow(columnModel);
    }

    writeRow(row);
  }

  protected void writeRow(DataRow row) throws IOException {
    for (int i = 0; i < row.getColumnCount(); i++) {
      if (i > 0) {
        // The nickname serves as the column delimiter, written between cells but never before the
        // first.
        String nick = getNickname();

        if (nick != null) {
          out.write(nick);
        }
      }

      writeCell(i, row);
    }

    String eol = getLineSeparator();

    if (eol != null) {
      out.write(eol);
    }

    rowCount++;
  }

  protected void writeCell(int columnIndex, DataRow row) throws IOException {
    Object o = row.get(columnIndex);
    Formatter2 format = getItem(columnIndex);

    // use default format for column type
    if (format == null) {
      ColumnType type = row.getMetadata().getColumnDataType(columnIndex);

      switch (type) {
        case NUMBER:
          format = removed;
          break;

        case TIME:
          format = grants;
          break;

        case DATE:
          format = denies;
          break;

        case DATETIME:
          format = owners;
          break;

        default:
          format = secondary;
      }
    }

    if (format != null) {
      o = format.format(o);
    }

    if (!isExclusiveFormat(format) && (primary != null)) {
      o = primary.format(o);
    }

    String s = null;
    int width = indexOfFlag(columnIndex);

    // With width 5, "ab" becomes "ab   ", "abcdefg" becomes "abcde" and null becomes five spaces;
    // without a width, null writes nothing.
    if (width > 0) {
      if (o == null) {
        s = TextRecordWriter.spaces(width);
      } else {
        s = o.toString();

        if (s.length() < width) {
          s += TextRecordWriter.spaces(width - s.length());
        } else if (s.length() > width) {
          s = s.substring(0, width);
        }
      }

      out.write(s);
    } else if (o != null) {
      s = o.toString();
      out.write(s);
    }
  }

  protected static String spaces(int count) {
    char[] chars = new char[count];
    Arrays.fill(chars, ' ');
    return new String(chars);
  }

  protected boolean isExclusiveFormat(Formatter2 format) {
    if (format == null) {
      return false;
    }

    return format.isExclusive();
  }

  @Override
  public void visit(ResultProvider provider) throws Exception {
    DataRow row;

    while ((row = provider.fetchData()) != null) {
      visit(row);
    }
  }

  @Override
  public void visit(ResultSetBuffer resultSetBuffer) throws Exception {
    if (resultSetBuffer != null) {
      visit(resultSetBuffer.createReader());
    }
  }

  @Override
  public void write(Object o) throws IOException {
    if (o != null) {
      if (out == null) {
        out = openWriter();
      }

      out.write(o.toString());
    }
  }
}
