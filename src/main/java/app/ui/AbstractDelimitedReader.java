/*
 * Reads delimited text one line at a time and turns each line into a DataRow keyed by column name.
 * The reader comes from openReader() the first time readLine() needs it, and close() releases it.
 * Each line is split by the inherited split(). If no ColumnStructure was set, the first line's
 * field count fixes the columns: when isEnabled() is true that line is a header naming them,
 * otherwise they are named COLUMN_1, COLUMN_2 and so on and the line is also read as data. Each
 * field is parsed by the primary formatter, then by a per-column formatter, with the raw text as a
 * fallback.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Data source with records separated by specified fields character. This source requires resource
 * for reading text and FieldSplitter for separating the read text into column values.
 */
public abstract class AbstractDelimitedReader extends FieldSplitter
  implements ObjectNode2
{
  /**
   * Stays null until the first readLine() call opens it.
   */
  private BufferedReader in;
  private ColumnStructure columns;

  public AbstractDelimitedReader()
  {
    super();
  }
  
  protected abstract BufferedReader openReader()
    throws FileNotFoundException, UnsupportedEncodingException;
  
  /** Provide a column info object describing the columns of this reader */
  public void setColumns(ColumnStructure columns)
  {
    this.columns = columns;
  }

  public ColumnStructure getColumns()
  {
    return columns;
  }

  /** {@inheritDoc} */
  @Override
  public void close()
  {
    GuiUtils.closeQuietly(in);
  }

  /** {@inheritDoc} */
  @Override
  public ResultSetBuffer fetchInfo() throws Exception
  {
    return new ResultSetBuffer(this);
  }
  
  public String readLine()
    throws IOException
  {
    // The reader is opened only once and then reused, so the first call is the one that may throw
    // FileNotFoundException or UnsupportedEncodingException.
    if (this.in == null)
      this.in = openReader();
    String line = in.readLine();
    return line;    
  }
  
  /** {@inheritDoc} */
  @Override
  public DataRow fetchData()
    throws Exception
  {
    String line = readLine();
    if (line == null)
      return null;
    String fields[] = split(line);
    if (columns == null)
    {
      int len = fields.length;
      DatabaseEntry ces[] = new DatabaseEntry[len];      
      // When this flag is true, the first line is used as the header.
      boolean isHeader = isEnabled(); 
      if (isHeader)
      {
        for (int i=0; i< len; i++)
        {
          String name = fields[i];
          // The index in the message is zero-based, so a blank second header field reports 1.
          if (GuiUtils.isBlank(name))
            throw new Exception(
              Messages.getFormatted("AbstractDelimitedReader.err.null column name", 
                "Column {0} name must not be blank", i));
          ces[i] = new DatabaseEntry(name, ColumnType.TEXT);
        }      
      }
      else
      {
        for (int i=0; i< len; i++)
        {
          ces[i] = new DatabaseEntry("COLUMN_" + (i+1), ColumnType.TEXT);
        }
      }
      
      // The column count is fixed here by the first line; later lines never change it.
      columns = new ColumnStructure(ces, false);
      if (isHeader)
      // re-read and process as a data line
      {
        // The header line is used up, so the next line is read as data; a file holding only a
        // header returns null.
        return fetchData();
      }
    }
    int numCols = columns.getColumnCount();
    HashMap<String,Object> record = new HashMap<String,Object>(numCols);
    Object value;
    // Extra fields are dropped, and missing trailing fields leave their columns out of the map.
    // For example, with three columns the line "x,y" yields only two keys.
    for (int i = 0; i < numCols && i < fields.length; i++)
    {
        String text = fields[i];
        value = null;
        if (this.primary != null)
            value = this.primary.parse(text);
        // A non-String result from the primary formatter is kept as is. A String result may be
        // re-parsed by the column's own formatter, when one exists.
        if (value instanceof String)
        {
            String text2 = (String)value;
            Formatter2 f = this.getItem(i);
            if (f != null)
              value = f.parse(text2); // try a secondary formatter
        }
        else if (value == null)
            value = text; // fallback to using raw value
        record.put(columns.getColumnName(i), value );
    }
    return new DataRow(columns, record);    
  }
}
