/*
 * Reads a text file one record at a time and splits each record into string fields, either at a
 * delimiter with optional text qualifiers or at fixed column widths. open must run first: it wraps
 * the file in a reader and, when a header is expected, uses the first record as the column names.
 * Each readRow call collects characters up to an unqualified line break and passes them to
 * parseRecord, which returns a new ObjectBuffer. Counters kept by readRow feed estimateRowCount,
 * and close releases the reader and the stream.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class ETLInputFile {

  public static final char NEWLINE = 10;
  public static final char CARRIAGE_RETURN = 13;
  public static final int DELIMITED_MODE = 0;
  public static final int FIXED_WIDTH_MODE = 1;
  private static final String COLUMN_PREFIX = Messages.get("ETLInputFile.columnColNum","Column #"); // NOI18N
  private final ArrayList values = new ArrayList();
  private final StringBuilder fieldBuffer = new StringBuilder();
  private final StringBuilder lineBuffer = new StringBuilder();
  private Object[] columnNames = null;
  private File file;
  private TextEncoding encoding;
  private FileInputStream fileStream = null;
  private InputStreamReader reader;
  private String delimiter;
  private String recordSeparator;
  private String textQualifier;
  private boolean bracketQuoting;
  private boolean readHeader;
  private boolean nullAsNull;
  private int mode;
  private int[] fixedWidths;
  private long charsRead = 0L;
  private long linesRead = 0L;
  private long fileLength = 0L;
  private boolean endOfFile = false;

  public ETLInputFile(File file, TextEncoding encoding, int mode, int[] fixedWidths, String delimiter, String recordSeparator, String qualifier, boolean readHeader, boolean nullAsNull) {
    this.file = file;
    this.encoding = encoding;
    this.recordSeparator = recordSeparator;
    this.fixedWidths = fixedWidths;
    this.textQualifier = ComboBoxUtils.stripNoneMarker(qualifier);
    this.bracketQuoting = false;
    this.readHeader = readHeader;
    this.nullAsNull = nullAsNull;
    this.fileLength = file.length();
    this.mode = mode;
    this.delimiter = delimiter;
  }

  public long estimateRowCount() {
    long bytesPerLine = 0L;
    long rows = 0L;
    
    // Divides the file length by the average characters per record read so far. For example, 1000
    // characters over 10 lines is 100 per line, so a 50000-byte file gives 500 rows. When no lines
    // have been read, or the average or the estimate comes out as 0, it returns 100.
    if (linesRead == 0) {
      return 100L;
    }
    
    bytesPerLine = charsRead / linesRead;
    
    if (bytesPerLine == 0) {
      return 100L;
    }
    
    rows = fileLength / bytesPerLine;
    
    if (rows == 0) {
      return 100L;
    }
    
    return rows;
  }

  public String getColumnName(int index) {
      
    // A name is generated when there is no header, the index is past the header, or the header
    // cell is blank after trimming; with the default prefix, index 2 gives Column #3.
    if (columnNames == null) {
      return COLUMN_PREFIX + (index + 1);
    } else if (index >= columnNames.length) {
      return COLUMN_PREFIX + (index + 1);
    } else {
      String temp = ((String) columnNames[index]).trim();
      
      if (temp.length() == 0) {
        return COLUMN_PREFIX + (index + 1);
      }
      
      return temp;
    }
  }

  public Object[] getColumnNames() {
    return columnNames;
  }

  public void open()
                     throws FileNotFoundException {
    ObjectBuffer row = null;

    fileStream = new FileInputStream(file);

    try {
      // A null encoding, or one the platform does not support, falls back to the default charset.
      if (encoding == null) {
        reader = new InputStreamReader(fileStream);
      } else {
        reader = new InputStreamReader(fileStream,encoding.getCode());
      }
    } catch (UnsupportedEncodingException uee) {
      reader = new InputStreamReader(fileStream);
    }

    // Reading the header here means the first readRow after open returns data; an IOException is
    // only printed and leaves columnNames null, so getColumnName generates names.
    if (readHeader) {
      try {
        row = readRow();
      } catch (IOException io) {
        io.printStackTrace();
      }

      if (row != null) {
        columnNames = row.getArray();
      }
    }
  }

  public void close() {
    GuiUtils.closeQuietly(reader);
    GuiUtils.closeQuietly(fileStream);
  }

  public boolean isEndOfFile()
  {
    return endOfFile;
  }

  public ObjectBuffer readRow()
                       throws IOException {
    int read = 0;
    StringBuilder buf = new StringBuilder();
    boolean end = false;
    boolean inQualifier = false;
    int lastChar = -1;

    while (end == false) {
      read = reader.read();

      // A line feed at the very start of a record is consumed, so the LF of a CR LF pair, left
      // over after the previous record stopped at the CR, does not start an empty record.
      if (read == NEWLINE && buf.length() == 0) {
        read = reader.read();
      }

      ++charsRead;

      // End of file ends this record and sets endOfFile; if nothing was collected, the empty
      // buffer makes parseRecord return null.
      if (read == -1) {
        end = true;
        endOfFile = true;
      } else {
        char currentChar = (char) read;
  
        buf.append(currentChar);
  
        // Only a one-character qualifier is tracked here: each occurrence toggles the quoted
        // state, so a line break between a pair of qualifiers stays inside the record. The
        // terminating character is kept in the buffer.
        if (textQualifier != null && textQualifier.length() == 1) {
          if (textQualifier.charAt(0) == currentChar) {
            if (inQualifier == true) {
              inQualifier = false;
            } else {
              inQualifier = true;
            }
          }
          
          if ((currentChar == NEWLINE || currentChar == CARRIAGE_RETURN) && inQualifier == false) {
            end = true;
          }
        } else {
          if (currentChar == NEWLINE || currentChar == CARRIAGE_RETURN) {
            end = true;
          }
        }
      }
    }

    ++linesRead;

    return parseRecord(buf, mode);
  }

  private ObjectBuffer parseRecord(StringBuilder buf, int mode) {
    // values and fieldBuffer are instance fields reused by every call, so one parse must finish
    // before the next starts; the returned ObjectBuffer is newly built each time.
    values.clear();
    fieldBuffer.setLength(0);

    if (buf == null) {
      return null;
    }

    if (buf.length() == 0) {
      return null;
    }

    int bufLength = buf.length();
    char currentChar;
    boolean inQualifier = false;
    boolean inBracket = false;
    char qualifierChar = ' '; // NOI18N
    char openBracket = '['; // NOI18N
    char closeBracket = ']'; // NOI18N
    String value = null;
    boolean hasTextQualifier = false;
    boolean disableBracketQuoting = false;

    if (textQualifier != null && textQualifier.length() != 0) {
      hasTextQualifier = true;
      qualifierChar = textQualifier.charAt(0);
    }

    int fieldCount = 0;
    
    if (mode == DELIMITED_MODE) {
      boolean bracketQuoting = this.bracketQuoting;
      // Only the first character of the delimiter string splits fields.
      char firstDelimiterChar = delimiter.charAt(0);

      for (int i = 0; i < bufLength; i++) {
        currentChar = buf.charAt(i);

        // A CR or LF in the second-to-last position is dropped, so a two-character line ending
        // adds nothing to the last field.
        if (((currentChar == CARRIAGE_RETURN || currentChar == NEWLINE) && i == bufLength - 2)) {
          continue;
        }

        // The final character always closes the last field, after being appended if it is not a
        // line break or a closing qualifier. So a,b LF yields a and b, and a,b, LF yields a, b and
        // an empty field.
        if (i == bufLength - 1) {
          // end of line
          if (currentChar != CARRIAGE_RETURN && currentChar != NEWLINE) {
            if (inQualifier == false || (inQualifier == true && currentChar != qualifierChar)) {
              fieldBuffer.append(currentChar);
            }

            value = fieldBuffer.toString();

            if (value != null) {
              if (value.equals("\r") || value.equals("\n")) { // NOI18N
                value = ""; // NOI18N
              }
            }

            values.add(value);
            fieldBuffer.setLength(0);
            ++fieldCount;
          } else {
            value = fieldBuffer.toString();

            if (value != null) {
              if (value.equals("\r") || value.equals("\n")) { // NOI18N
                value = ""; // NOI18N
              }
            }

            values.add(value);
            fieldBuffer.setLength(0);
            ++fieldCount;
          }
        } else if (firstDelimiterChar == currentChar && inQualifier == false && inBracket == false) {
          value = fieldBuffer.toString();

          if (value != null) {
            if (value.equals("\r") || value.equals("\n")) { // NOI18N
              value = ""; // NOI18N
            }
          }

          values.add(value);
          fieldBuffer.setLength(0);
          ++fieldCount;
        } else if (currentChar == qualifierChar && hasTextQualifier == true) {
          // Qualifier characters are not kept. Inside a quoted span, a doubled qualifier becomes
          // one literal character and the second is skipped, so "say ""hi""" yields say "hi".
          if (inQualifier == false) {
            inQualifier = true;
          } else {
            // fix the case where someone has two qualifier chars together, but meant to do just one
            if (i + 1 < bufLength) {
              if (buf.charAt(i + 1) == qualifierChar) {
                fieldBuffer.append(currentChar);
                ++i;
              } else {
                inQualifier = false;
              }
            } else {
              inQualifier = false;
            }
          }
        } else if (currentChar == openBracket && bracketQuoting == true) {
          inBracket = true;
        } else if (currentChar == closeBracket && bracketQuoting == true) {
          inBracket = false;
        } else {
          // Spaces before a field's first kept character are dropped outside qualifiers, while
          // trailing spaces stay: ' a ,b' gives 'a ' and 'b'.
          if (fieldBuffer.length() == 0 && currentChar == ' ' && inQualifier == false && inBracket == false) {
            // skip leading whitespace rather than appending it
          } else {
            fieldBuffer.append(currentChar);
          }
        }
      }
    } else {
      // fixed width mode
      if (fixedWidths == null) {
        // Without widths, the whole record, line break included, becomes one field.
        values.add(buf.toString());
      } else {
        int currentWidth = 0;
        int offset = 0;

        // Each positive width cuts the next slice, and widths of zero or less give no field. A
        // width that runs past the end takes the rest and moves the offset to the end, so ABCDEFG
        // LF with widths 3, 2, 5, 4 gives ABC, DE, FG LF and an empty string.
        for (int i = 0; i < fixedWidths.length; i++) {
          currentWidth = fixedWidths[i];

          if (currentWidth > 0) {
            if ((offset + currentWidth) < buf.length()) {
              values.add(buf.substring(offset, offset + currentWidth));
              offset = offset + currentWidth;
            } else {
              values.add(buf.substring(offset));
              offset += buf.length() - offset;
            }
          }
        }
      }
    }

    ObjectBuffer row = new ObjectBuffer(values.size());
    int i = 0;
    
    for (Iterator iter = values.iterator(); iter.hasNext();) {
      value = (String) iter.next();
      
      // With nullAsNull set, the literal text (null) becomes a real null; otherwise it stays as
      // text.
      if (value == null) {
        row.set(i,value);
      } else if (value.equals("(null)") && nullAsNull) {
        row.set(i,(String) null);
      } else {
        row.set(i,value);
      }

      ++i;
    }

    return row;
  }
}
