/*
 * Inserts data rows into the table of a TableNode3 by building one INSERT statement per row and
 * running it on that node's connection. The visit overloads funnel into one path: a
 * ResultSetBuffer becomes a reader, a ResultProvider yields rows until it returns null, and each
 * DataRow is turned into SQL by buildInsertSql and executed. Date and time text is parsed with
 * three optional formats set through the DateFormatSettings setters. When a format is unset,
 * parsing falls back to the JDBC escape formats read by Timestamp.valueOf, java.sql.Date.valueOf
 * and Time.valueOf.
 */
package app.ui;

import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 *  Writes data rows into a table by executing generated INSERT statements.
 */
public class SqlInsertWriter implements DateFormatSettings
{
   /**
    * Supplies the table metadata, the database, schema and table names, and the JDBC connection.
    */
   private TableNode3 connection;
   /**
    * Parses DATETIME and TIMESTAMP text; null means Timestamp.valueOf is used.
    */
   private DateFormat _timestamp;
   /**
    * Parses DATE text; null means Timestamp.valueOf, then java.sql.Date.valueOf, is tried.
    */
   private DateFormat dateFormat;
   /**
    * Parses TIME text; null means Timestamp.valueOf, then Time.valueOf, is tried.
    */
   private DateFormat _time;

   public SqlInsertWriter(TableNode3 db)
   {
      connection = db;
   }

   @Override
   public void setDateFormat(DateFormat format)
   {
      dateFormat = format;
   }

   @Override
   public void setDateFormat(String format)
   {
      dateFormat = new SimpleDateFormat(format);
   }

   @Override
   public void setDisplayDateFormat(DateFormat format)
   {
      // Both setDisplayDateFormat and setDatePattern fill _timestamp, not dateFormat.
      _timestamp = format;
   }

   @Override
   public void setDatePattern(String format)
   {
      _timestamp = new SimpleDateFormat(format);
   }

   @Override
   public void setEditDateFormat(DateFormat format)
   {
      // Both setEditDateFormat and setTimeFormat fill _time.
      _time = format;
   }

   @Override
   public void setTimeFormat(String format)
   {
      _time = new SimpleDateFormat(format);
   }

   @Override
   public void write(Object wtr)
   {
      // Writing to an object is not supported and always throws.
      throw new RuntimeException(DSMessages.UNSUPPORTED_OPERATION);
   }

   @Override
   public void visit(ResultProvider provider) throws Exception
   {
      DataRow drow;

      // Each row is executed as its own statement, so rows before a failing one have already been
      // sent when the exception propagates.
      while ((drow = provider.fetchData()) != null)
         visit(drow);
   }

   @Override
   public void visit(ResultSetBuffer buffer) throws Exception
   {
      // A null buffer inserts nothing.
      if (buffer != null)
         visit(buffer.createReader());
   }

   @Override
   public void close()
   {
   }

   @Override
   public void visit(DataRow drow) throws SQLException, ParseException
   {
      String sql = buildInsertSql(drow);
      Statement stmt;

      // A new Statement is created per row; if createStatement itself throws, there is nothing yet
      // to close.
      stmt = ConnectionAccess.getConnection3(connection).createStatement();

      try
      {
         stmt.executeUpdate(sql);
      }
      finally
      {
         // Runs even when executeUpdate throws, so a failed insert does not leave its statement
         // open.
         GuiUtils.close(stmt);
      }
   }

   protected String buildInsertSql(DataRow drow) throws ParseException
   {
      TableInfo2 table = connection.getTableInfo();
      ConnectionProfile model = ConnectionAccess.getModel(connection);
      StringBuilder sbuf = new StringBuilder(256);
      // Both quote characters are fixed to a backquote for the table name and for column names.
      String q1 = "`";
      String q2 = "`";
      String eol = "\n";
      // Numeric text is normalised with '.' as the decimal separator.
      char decSep = '.';
      boolean casSen = model.isCaseSensitiveIdentifiers();

      sbuf.append("INSERT INTO ");
      sbuf.append(SchemaObject4.buildFullName(model, true, true, q1, q2,
            connection.getDatabaseName(), connection.getSchemaName(), connection.getName())
            );
      sbuf.append("(");

      // The flag stays false only for the first name, so ", " is written between entries and never
      // before the first one.
      boolean item = false;
      String[] names = drow.getColumnNames();

      for (String col: names)
      {
         if (item)
         {
            sbuf.append(", ");
         }
         else
         {
            item = true;
         }

         // Informix column names are wrapped with empty quote strings instead of backquotes.
         if (model.isInformix())
         {
            sbuf.append(SchemaObject4.wrap("", "", col));
         }
         else
         {
            sbuf.append(SchemaObject4.wrap(q1, q2, col));
         }
      }

      sbuf.append(")");
      sbuf.append(eol);
      sbuf.append("  VALUES(");

      // Reset so the VALUES list also starts without a separator. Both loops walk the same names
      // array, so each value lines up with its column.
      item = false;

      for (String col: names)
      {
         // Every row column name must exist in the table metadata; otherwise ci is null and
         // reading typeInfo throws NullPointerException.
         TableColumn2 ci = table.findColumn(col);
         DataTypeInfo type = ci.typeInfo;
         Object dato = drow.get(col);

         if (item)
         {
            sbuf.append(", ");
         }
         else
         {
            item = true;
         }

         // dataType holds the column's internal type code
         if (dato == null)
         {
            // A null value becomes NULL whatever the column type.
            sbuf.append("NULL");
         }
         else if (type.dataType == DataTypeInfo.STRING)
         {
            sbuf.append("'");
            // String-like values are quote-escaped with the identifier case-sensitivity flag and
            // wrapped in single quotes; the national and hex branches add an N or X prefix.
            sbuf.append(SqlValueFormatter.escapeQuotes(dato.toString(), casSen));
            sbuf.append("'");
         }
         else if (type.dataType == DataTypeInfo.NATIONAL_STRING)
         {
            sbuf.append("N'");
            sbuf.append(SqlValueFormatter.escapeQuotes(dato.toString(), casSen));
            sbuf.append("'");
         }
         else if (type.dataType == DataTypeInfo.HEX_STRING)
         {
            sbuf.append("X'");
            sbuf.append(SqlValueFormatter.escapeQuotes(dato.toString(), casSen));
            sbuf.append("'");
         }
         else if (type.dataType == DataTypeInfo.MONEY)
         {
            // Money values must arrive as Strings. Empty normalised text is turned into null
            // before valueLiteral builds the literal.
            String text = SqlValueUtils.normalizeNumber((String)dato, decSep);

            if (text.length() <= 0)
               text = null;

            sbuf.append(SqlValueFormatter.valueLiteral(model, text));
         }
         else if (type.dataType == DataTypeInfo.DATETIME)
         {
            Timestamp ldato = null;
            java.util.Date date = null;

            if (dato instanceof java.util.Date)
            {
               date = (java.util.Date)dato;
            }
            else
            {
               String text = (String)dato;
               // Text values have brackets stripped and are then parsed, either with _timestamp or
               // in the yyyy-mm-dd hh:mm:ss[.fffffffff] form that Timestamp.valueOf expects.
               text = SqlValueUtils.stripBrackets(text);

               if (_timestamp == null)
               {
                  date = Timestamp.valueOf(text);
               }
               else
               {
                  date = _timestamp.parse(text);
               }
            }

            if (date == null)
            {
               sbuf.append("NULL");
            }
            else
            {
               ldato = new Timestamp(date.getTime());
               // DATETIME values are written without fractional seconds, while the TIMESTAMP
               // branch below keeps them.
               sbuf.append(SqlValueFormatter.timestampLiteralNoNanos(model, ldato));            
            }
         }
         else if (type.dataType == DataTypeInfo.TIMESTAMP)
         {
            Timestamp ldato = null;
            java.util.Date date = null;

            if (dato instanceof java.util.Date)
            {
               date = (java.util.Date)dato;
               ldato = new Timestamp(date.getTime());
            }
            else
            {
               String text = (String)dato;
               text = SqlValueUtils.stripBrackets(text);

               if (_timestamp == null)
               {
                  // Timestamp.valueOf keeps the fractional part of the text, which DateFormat
                  // parsing cannot carry into the Timestamp.
                  ldato = Timestamp.valueOf(text);
               }
               else
               {
                  date = _timestamp.parse(text);
                  ldato = new Timestamp(date.getTime());
               }
            }

            if (ldato == null)
            {
               sbuf.append("NULL");
            }
            else
            {
               sbuf.append(SqlValueFormatter.timestampLiteral(model, ldato));
            }
         }
         else if (type.dataType == DataTypeInfo.DATE)
         {
            java.util.Date ldato = null;

            if (dato instanceof java.util.Date)
            {
               ldato = (java.util.Date)dato;
            }
            else
            {
               String text = (String)dato;
               text = SqlValueUtils.stripBrackets(text);

               if (dateFormat == null)
               {
                  // A full timestamp text is tried first. If Timestamp.valueOf rejects it, plain
                  // yyyy-mm-dd text is tried, and that second attempt throws
                  // IllegalArgumentException if it also fails.
                  try { ldato = Timestamp.valueOf(text); } catch (IllegalArgumentException iae) { ldato = java.sql.Date.valueOf(text); }
               }
               else
               {
                  ldato = dateFormat.parse( text );
               }
            }

            if (ldato == null)
            {
               sbuf.append("NULL");
            }
            else
            {
               // Any time-of-day part is passed on only through the millisecond value wrapped in
               // java.sql.Date.
               sbuf.append(SqlValueFormatter.dateLiteral(model, new java.sql.Date(ldato.getTime())));
            }
         }
         else if (type.dataType == DataTypeInfo.TIME)
         {
            java.util.Date ldato = null;

            if (dato instanceof java.util.Date)
            {
               ldato = (java.util.Date)dato;
            }
            else
            {
               String text = (String)dato;
               text = SqlValueUtils.stripBrackets(text);

               if (_time == null)
               {
                  // As with DATE, a full timestamp text is tried before plain hh:mm:ss text.
                  try { ldato = Timestamp.valueOf(text); } catch (IllegalArgumentException iae) { ldato = Time.valueOf(text); }
               }
               else
               {
                  ldato = _time.parse( text );
               }
            }

            if (ldato == null)
            {
               sbuf.append("NULL");
            }
            else
            {
               sbuf.append(SqlValueFormatter.timeLiteral(model, new Time(ldato.getTime())));
            }
         }
         else if (type.dataType == DataTypeInfo.DATALINK)
         {
            // DATALINK values must be URL instances; the literal is built from the external form.
            URL url = (URL)dato;
            sbuf.append(SqlValueFormatter.urlLiteral(model, url.toExternalForm()));
         }
         else if (type.dataType == DataTypeInfo.DB2_BINARY)
         {
            sbuf.append(SqlValueFormatter.binaryLiteral(model, dato.toString()));
         }
         else if (type.dataType == DataTypeInfo.DB2_VARBINARY)
         {
            sbuf.append(SqlValueFormatter.varbinaryLiteral(model, dato.toString()));
         }
         else if (type.dataType == DataTypeInfo.DBCLOB)
         {
            sbuf.append(SqlValueFormatter.dbclobLiteral(model, dato.toString()));
         }
         else if (type.dataType == DataTypeInfo.XML)
         {
            sbuf.append(SqlValueFormatter.xmlLiteral(model, dato.toString()));
         }
         else if (type.dataType == DataTypeInfo.CHAR_BOOLEAN)
         {
            // Boolean-like columns are written from parseBoolean on the text form: 't' or 'f'
            // here, 1 or 0 for BIT, and b'1' or b'0' for BIT_STRING.
            if (SqlValueUtils.parseBoolean(dato.toString()))
               sbuf.append("'t'");
            else
               sbuf.append("'f'");
         }
         else if (type.dataType == DataTypeInfo.BIT)
         {
            if (SqlValueUtils.parseBoolean(dato.toString()))
               sbuf.append("1");
            else
               sbuf.append("0");
         }
         else if (type.dataType == DataTypeInfo.BIT_STRING)
         {
            if (SqlValueUtils.parseBoolean(dato.toString()))
               sbuf.append("b'1'");
            else
               sbuf.append("b'0'");
         }
         else if (type.dataType == DataTypeInfo.BOOLEAN)
         {
            // BOOLEAN values are written unquoted, exactly as their toString returns them.
            sbuf.append(dato.toString());
         }
         else if (type.dataType == DataTypeInfo.BINARY)
         {
            // BINARY and BLOB values are written as quoted, escaped text, the same way as STRING.
            sbuf.append("'");
            sbuf.append(SqlValueFormatter.escapeQuotes(dato.toString(), casSen));
            sbuf.append("'");
         }
         else if (type.dataType == DataTypeInfo.BLOB)
         {
            sbuf.append("'");
            sbuf.append(SqlValueFormatter.escapeQuotes(dato.toString(), casSen));
            sbuf.append("'");
         }
         else if (type.dataType == DataTypeInfo.NUMBER)
         {
            String text = SqlValueUtils.normalizeNumber((String)dato, decSep);

            // Unlike MONEY, empty number text writes NULL directly.
            if (text.length() > 0)
            {
               sbuf.append(text);
            }
            else
            {
               sbuf.append("NULL");
            }
         }
         else
         {
            // Any other type code is written unquoted from toString.
            sbuf.append(dato.toString());
         }
      }

      sbuf.append(")");
      return sbuf.toString();
   }
}
