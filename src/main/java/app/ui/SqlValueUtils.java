package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.ibm.db2.jcc.DB2Xml;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import oracle.sql.ROWID;

/**
 * Convenience functions related to SQL values
 */
public class SqlValueUtils
{

    private static final String ORACLE_ARRAY_TYPE = "oracle.sql.ARRAY";
    private static final String ORACLE_TIMESTAMP_TYPE = "oracle.sql.TIMESTAMP";
    private static final String ORACLE_TIMESTAMP_LTZ_TYPE = "oracle.sql.TIMESTAMPLTZ";
    private static final String ORACLE_TIMESTAMP_TZ_TYPE = "oracle.sql.TIMESTAMPTZ";
    private static final String ORACLE_XMLTYPE_NAME = "oracle.xdb.XMLType";
    private static final String TIMESTAMP_VALUE_METHOD = "timestampValue";
    private static final String GET_STRING_VAL_METHOD = "getStringVal";
    private static final String RAW_TYPE = "RAW";
    private static final String DATE_TYPE = "DATE";
    private static final int OPTION_OFF = 0;
    private static final int OPTION_ON = 1;

    /**
     * Doubles up all 'ch' characters
     *
     * @param s the input string
     * @param ch the character to double
     * @return the string with every 'ch' doubled, or null
     */
    public final static String doubleChar(String s, char ch)
    {
    	if(s == null)
    		return null;

    	// The same string is returned when there is nothing to double. Example: "it's" with '\''
    	// gives "it''s".
    	if(s.indexOf(ch) == -1) //nothing to double
    		return s;

		//build the string with every 'ch' doubled
		StringBuilder buff = new StringBuilder();

		for(int i=0; i<s.length(); i++)
		{
		 	char currChar = s.charAt(i);

		 	if(currChar==ch)
		 	{
		 		buff.append(ch);
		 		buff.append(ch);
		 	}
		 	else
		 	{
		 		buff.append(currChar);
		 	}
		}

		return buff.toString();
    }

    /**
     * returns true if theChar is a sign, an exponent letter or a digit
     * @param theChar
     * @return
     */
    public static boolean isNumberChar(char theChar)
    {
		boolean retv = false;

		switch(theChar)
		{
		    case '-':
		    case '+':
		    case 'e':
		    case 'E':
		    {
		        retv = true;
		        break;
		    }
		    default:
		    {
		        // Character.isDigit also accepts non-ASCII digits.
		        retv = Character.isDigit(theChar);
		        break;
		    }
		}

		return retv;
    }

    /**
     * strips non-number characters from the input string and replaces the
     * decimal separator with '.'
     * @param input
     * @return
     */
    public final static String normalizeNumber(String input, char decimalSeparator)
    {
    	if(input == null)
    		return null;

		//build the string with '.' as decimal separator
		StringBuilder sb = new StringBuilder(input.length());

		for(int i=0; i<input.length(); i++)
		{
		 	char currentChar = input.charAt(i);

		 	// The decimal separator is checked before the number-character filter, so it survives
		 	// as '.'. Example: "1.234,5" with ',' becomes "1234.5", and the '.' grouping mark is
		 	// dropped.
		 	if(currentChar == decimalSeparator)
		 		sb.append('.');
		 	else
		 	{
		 		if(!isNumberChar(currentChar))
		 			continue;

		 		sb.append(currentChar);
			}
		}

		try
		{
			//parse with '.' as decimal separator and return it without exponent
			BigDecimal dce = new BigDecimal(sb.toString());

			// toPlainString writes no exponent, so "1,5E3" with ',' gives "1500".
			return dce.toPlainString();
		}
		catch(Exception ex)
		{
			//make exponent letters lowercase
			input = sb.toString().toLowerCase();

			//remove all exponent characters

			if(input.indexOf('e')!=-1)
			{
				// When parsing failed, as on "" or "1-2", the filtered text is returned with every
				// exponent letter removed.
				input = input.replace("e", "");
			}

			return input;
		}
    }

    /**input string and parses to return boolean if possible.
     * <ol>recognizes following:
     * <li>true/false
     * <li>1/0
     * <li>yes/no
     * <li>n/y .. and few more
     * </ol>
     */
    public static final boolean parseBoolean(String s)
    {
        if(s==null)
            return false;

        if(s.length()==0)
            return false;

        if(s.equalsIgnoreCase("false"))
            return false;

        else if(s.equalsIgnoreCase("true"))
            return true;

        else if(s.equalsIgnoreCase("1"))
            return true;

        else if(s.equalsIgnoreCase("0"))
            return false;

        else if(s.equalsIgnoreCase("YES"))
            return true;

        else if(s.equalsIgnoreCase("NO"))
            return false;

        else if(s.equalsIgnoreCase("N"))
            return false;

        else if(s.equalsIgnoreCase("Y"))
            return true;

        else if(s.equalsIgnoreCase("ON"))
            return true;

        else if(s.equalsIgnoreCase("OFF"))
            return false;

        // Any non-empty string not listed above counts as true; only null and "" give false.
        return true;
    }

	/**
	 * Reads row from a JDBC query; stores the values in an ObjectBuffer
	 *
	 * @param conProf the connection profile
	 * @param con the connection
	 * @param rs the resultset
	 * @param rsm it's resultset metadata
	 * @return the ObjectBuffer, or null
	 */
    public static final ObjectBuffer readRow(ConnectionProfile conProf, Connection con,
                                             ResultSet rs, ResultSetMetaData rsm)
	{
	    boolean isOracle = false;
        boolean isSqlServer = false;
        boolean isMySql = false;
        boolean isGetStringFallback = false;

		isOracle=conProf.isOracle();

        //read values as string when getObject returned null
        if (conProf.isSqlServerOdbc()||conProf.isPostgres())
            isGetStringFallback = true;

        if(conProf.isSqlServer())
            isSqlServer = true;

        if(conProf.isMySql())
            isMySql = true;

		ObjectBuffer values = null;
		int cols = 0;

		//get the column count
		try
		{
		    // If the column count can't be read, cols stays 0 and an empty buffer is returned.
		    cols = rsm.getColumnCount();
		}
		catch (Exception e)
		{
		}

		//instantiate the buffer to the cols size
        values = new ObjectBuffer(cols);

		//if buffer error
		if (values==null)
			return null;

		for(int colnum=0; colnum<cols; colnum++)
		{
		    String coltype = null;

		    try
		    {
		        // JDBC columns count from 1 while the buffer counts from 0. A failed type lookup
		        // leaves coltype null and skips the type-specific reads below.
		        coltype = rsm.getColumnTypeName(colnum+1);
		    }
		    catch(Exception e)
		    {}

			try
			{
				//get as object, timestamp or short
                if (isOracle &&
                        (coltype!=null && (coltype.equals(DATE_TYPE)
                                || coltype.equals("TIMESTAMP")))) {
                    // Oracle DATE and TIMESTAMP columns are read as Timestamp so the value keeps
                    // its time of day.
                    values.set(colnum, rs.getTimestamp(colnum + 1));
                }else if(isSqlServer && coltype!=null && coltype.equalsIgnoreCase("tinyint")){
                    // tinyint is read as short so values up to 255 fit.
                    values.set(colnum, rs.getShort(colnum + 1));
                }else if(isMySql && coltype!=null && coltype.equalsIgnoreCase("tinyint")){
                    values.set(colnum, rs.getShort(colnum + 1));
                } else {
		            values.set(colnum, rs.getObject(colnum + 1));
		        }

				//if result is null
				if(rs.wasNull())
				{
					values.set(colnum, null);
                }else if(isGetStringFallback&&(values.get(colnum)==null)){
                    values.set(colnum, rs.getString(colnum+1));
				}
            }catch(Exception e) {
				try
				{
					// If the typed read throws, the value is read again as a string. "(err)" marks
					// a column that could not be read at all.
					values.set(colnum, rs.getString(colnum + 1));
				}
				catch (Exception ex1)
				{
					values.set(colnum, "(err)");
				}
			}

			// Conversion runs on every value. If it throws, the value keeps what was read above.
			try
			{
				Object objValue = values.get(colnum);

            	values.set(colnum, convertOracleValue(conProf, con, coltype,
			                                             objValue));
			}
			catch(Exception ex)
			{
			}

		}

		return values;
	}

	/**
	 * Reads row from an ArrayList;  stores in an ObjectBuffer
	 *
	 * @param objects
	 * @param displayHeaders
	 * @return
	 */
	public static final ObjectBuffer readRowFromValues(ConnectionProfile conProf,
	                                                   ArrayList objects, ArrayList displayHeaders)
	{
		ObjectBuffer values = null;
		int cols = 0;

		//get the column count
		try
		{
			cols = displayHeaders.size();
		}
		catch (Exception e)
		{
		}

		//instantiate the buffer to the cols size
		values = new ObjectBuffer(cols);

		//if buffer error
		if (values==null)
			return null;

		for(int colnum=0; colnum<cols; colnum++)
		{
			// objects is read at the same index, so it needs at least as many entries as
			// displayHeaders.
			ColumnDescriptor2 desc = (ColumnDescriptor2) displayHeaders.get(colnum);
			String colType = null;

			try
			{
				colType = desc.format;
			}
			catch(Exception e)
			{
				colType = null;
			}

			//get as object or string
			Object o = objects.get(colnum);

			if(o instanceof FormattedValue4)
			{
				// The null flag overrides the wrapped value, so a FormattedValue4 that reports
				// null always yields null.
				values.set(colnum, ((FormattedValue4)o).getValue());

				//if result is null
				if(((FormattedValue4)o).isNull())
				{
					values.set(colnum, null);
				}
			}
			else//o is not a formatted value
			{
				values.set(colnum, o);
			}
		}

		return values;
	}

	/**
	 * Reads column labels from a resultsetmetadata
	 *
	 * @param rsm the resultset metadata
	 * @return the ObjectBuffer, or null
	 */
	public static final ObjectBuffer readColumnLabels(ResultSetMetaData rsm)
	{
		ObjectBuffer values = null;
		int cols = 0;

		//get the column count
		try
		{
			cols = rsm.getColumnCount();
		}
		catch (Exception e)
		{
		}

		//instantiate the buffer to the cols size
		values = new ObjectBuffer(cols);

		//if buffer error
		if (values==null)
			return null;

		for(int colnum=0; colnum<cols; colnum++)
		{
			String colLabel = null;

			try
			{
				// The label is tried first, then the name, then "columnN" with N counted from 1.
				// An empty label also becomes "columnN", so an unnamed third column is "column3".
				colLabel = rsm.getColumnLabel(colnum+1);
			}
			catch (Exception ee)
			{
				System.out.println("ResultsetMetaData.getColumnLabel() failed: "+ee.getMessage());

			    //fall back to the column name
				try
				{
					colLabel = rsm.getColumnName(colnum+1);
				}
				catch (Exception e2)
				{
					ee.printStackTrace();
					colLabel = "column"+(colnum+1);
				}
			}

			//if no label is there, make a dummy name as "columnN"
			if(colLabel==null||colLabel.length()==0)
			{
				colLabel = "column"+(colnum+1);
			}

			values.set(colnum, colLabel);
		}

		return values;
	}

	/**
	 * Builds an insert sql
	 *
	 * @param profile - used for identifier case sensitivity and the database type
	 * @param objects list of values to insert
	 * @return insert sql
	 */
	public static final String buildInsertSql(
	        ConnectionProfile profile,
	        TableInfo2 ti,
	        ObjectBuffer objects,
	        boolean appendQualifier, String targetSchema, String targetCatalog,String direction)
	{
	    // Delegates with isDb2LuwIgnorePk false, so identity columns always get their values.
	    return buildInsertSql(profile, ti, objects, appendQualifier, targetSchema, targetCatalog,direction,false);
	}

	/**
	 * Builds an insert sql for a row; for DB2 LUW identity columns DEFAULT is
	 * written instead of the value when isDb2LuwIgnorePk is set.
	 * Ex: INSERT INTO F1.T1(COL1, COL2, COL3) &lt;direction&gt;  VALUES(...)
	 */
	public static final String buildInsertSql(
	        ConnectionProfile profile,
	        TableInfo2 ti,
	        ObjectBuffer objects,
	        boolean appendQualifier, String targetSchema, String targetCatalog,String direction,
            boolean isDb2LuwIgnorePk)
	{
		boolean isCaseSensitive = profile.isCaseSensitiveIdentifiers();

		StringBuilder sb = new StringBuilder(100);

		sb.append("INSERT INTO ");
		sb.append(SchemaObject4.buildQualifiedName(profile, appendQualifier, targetSchema, targetCatalog, ti._schema, ti._name));
		sb.append("(");

		for(int i=0; i< ti.columns.size(); i++)
		{
			TableColumn2 tc = ti.columns.get(i);

			if(i>0)
			{
				sb.append(", ");
			}

			// Column names are written in ti.columns order, and the values below are matched to
			// these columns by position.
			sb.append(SchemaObject4.wrap(targetSchema, targetCatalog, tc._name));
		}
		sb.append(")");

          // direction is inserted verbatim between the column list and VALUES, so it must be valid
          // SQL at that point, such as a comment.
          sb.append(direction); //add custom direction comment

		sb.append("  VALUES(");

		for(int i=0; i<objects.size(); i++)
		{
		    Object value = objects.get(i);
		    // Values are paired with columns by index, so objects must not hold more entries than
		    // ti.columns.
		    TableColumn2 tc = ti.columns.get(i);

		    String literal = "";
            boolean isUseDefaultNotValue = false;

            //If we are DB2 and auto increment then ..{based on the var}
            if (profile.isDb2Luw())
            {
                // DEFAULT replaces the value only for identity columns on DB2 LUW, and only when
                // isDb2LuwIgnorePk is set.
                if (tc.isIdentity())
                    isUseDefaultNotValue = isDb2LuwIgnorePk ? true : false;
            }
			if(i>0)
			{
				sb.append(", ");
			}

            if (isUseDefaultNotValue)
            {
                literal = "DEFAULT";
                sb.append(literal);
            }
            else
			if(value==null)
			{
			    // A null value always becomes NULL, before any type handling.
			    literal="NULL";

                sb.append(literal);
			}
			else
			{
				DataTypeInfo ty = tc.typeInfo;

				//if type not identified, we will assume string
				if(ty==null)
				{
					literal = "'";
					literal += SqlValueFormatter.escapeQuotes(value.toString(), isCaseSensitive);
					literal += "'";

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.STRING)
				{
					//quoted string literal
					literal = "'";
					literal += SqlValueFormatter.escapeQuotes(value.toString(), isCaseSensitive);
					literal += "'";

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.NATIONAL_STRING)
				{
					//national string literal
					literal = "N'";
					literal += SqlValueFormatter.escapeQuotes(value.toString(), isCaseSensitive);
					literal += "'";

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.HEX_STRING)
				{
					//hex literal
					literal = "X'";
					literal += SqlValueFormatter.escapeQuotes(value.toString(), isCaseSensitive);
					literal += "'";

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.MONEY)
				{
					try
					{
						literal = SqlValueFormatter.valueLiteral(profile, value);
					}
					catch(Exception ex)
					{
						// A value the formatter can't render is written as NULL instead of failing
						// the whole statement.
						literal="NULL";
					}

					sb.append(literal);
				}
                else if (ty.dataType == DataTypeInfo.DATETIME)
				{
					//timestamp literal without nanoseconds
					try
					{
						// The cast throws when the object is of another class, and that case also
						// becomes NULL.
						Timestamp v = (Timestamp) value;
						literal = SqlValueFormatter.timestampLiteralNoNanos(profile, v);
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.TIMESTAMP)
				{
					//timestamp literal
					try
					{
						Timestamp v = (Timestamp) value;
						literal = SqlValueFormatter.timestampLiteral(profile, v);
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);
				}
                else if (ty.dataType == DataTypeInfo.DATE)
				{
					//date literal
					try
					{
						Date v = (Date) value;
						literal = SqlValueFormatter.dateLiteral(profile, v);
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);

				}
				else if (ty.dataType == DataTypeInfo.TIME)
				{
					//time literal
					try
					{
						Time v = (Time) value;
						literal = SqlValueFormatter.timeLiteral(profile, v);
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.DATALINK)
				{
					//url literal
					try
					{
						URL v = (URL) value;
						literal = SqlValueFormatter.urlLiteral(profile, v.toExternalForm());
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.XML)
				{
					//xml literal
					try
					{
						String v = (String) value;
						literal = SqlValueFormatter.xmlLiteral(profile, v);
					}
					catch(Exception ex)
					{
						literal="NULL";
					}

					sb.append(literal);
				}
				else if (ty.dataType == DataTypeInfo.CHAR_BOOLEAN)
				{
					if(value instanceof Boolean)
					{
						if(((Boolean)value).booleanValue())
						    sb.append("'t'");
						else
						    sb.append("'f'");
					}
				}
				else if (ty.dataType == DataTypeInfo.BIT)
				{
					// Booleans are written as 1 or 0, and any other value as its toString().
					if(value instanceof Boolean)
					{
						if(((Boolean)value).booleanValue())
						    sb.append("1");
						else
						    sb.append("0");
					}
					else
					{
						sb.append(value.toString());
					}
				}
				else
				{
					//default is the plain value
					sb.append(value.toString());
				}
			}
		}

		sb.append(")");

		return sb.toString();
	}

    /**
     * Strips enclosing brackets from a column name string
     *
     * @param s
     * @return String
     */
    public static final String stripBrackets(String s)
    {
        if(s==null)
        	return null;

		if(s.length()==0)
			return s;

    	// Each bracket is removed on its own, so "[a" gives "a" and "a]" gives "a".
    	if(s.charAt(0)=='[')
    		s = s.substring(1);

		// Checked again so that "[" becomes "" without reading past its end.
		if(s.length()==0)
			return s;

		if(s.charAt(s.length()-1)==']')
			s = s.substring(0, s.length()-1);

		return s;
    }

	/**
	 * Trims trailing tab and space characters
	 *
	 * @param text
	 * @return new line of text
	 */
	public static final String trimTrailingSpaces(String text)
	{
	    if(text==null)
	        return null;

		String newText = null;
		boolean done = false;
		int trimCount = 0;

		// Spaces and tabs are counted from the end; an all-blank line yields "".
		for(int i=text.length()-1; i>=0&&done==false; i--)
		{
			char ch = text.charAt(i);

			if(ch!=' '&&ch!='\t')
				done=true;
			else
			{
				trimCount++;
			}
		}

		if(trimCount>0&&text.length()>0)
		{
			newText = text.substring(0, text.length()-trimCount);
		}
		else
		{
			newText = text;
		}

		return newText;
	}

    /**only a trailing backslash is stripped off (if any); performs no safety checks; so makes no error
     *
     */
	public static final String stripTrailingBackslash(String text)
	{
	    if(text==null)
	        return null;

        if(text.length()==0)
            return text;

		String newText = null;

        // Only one backslash is removed, so text ending in two keeps one.
        if(text.endsWith("\\"))
        {
            newText = text.substring(0, text.length()-1);
        }
        else
        {
            newText = text;
        }

		return newText;
	}

	/**
	 * Trims trailing null ('\0') characters
	 *
	 * @param text
	 * @return new line of text
	 */
	public static final String trimTrailingNuls(String text)
	{
	    if(text==null)
	        return null;

		boolean done = false;
		int trimCount = 0;
		String newText = null;

		// An all-NUL string yields "".
		for(int i=text.length()-1; i>=0&&done==false; i--)
		{
			char ch = text.charAt(i);

			if(ch!=(char)0)
				done=true;
            else
                trimCount++;
		}

		if(trimCount>0&&text.length()>0)
		{
			newText = text.substring(0, text.length()-trimCount);
		}
		else
		{
			newText = text;
		}

		return newText;
	}

	/**
	 * Trims leading tab and space characters
	 *
	 * @param text
	 * @return new line of text
	 */
	public static final String trimLeadingSpaces(String text)
	{
    	if(text==null)
    		return null;

		boolean leading = true;
		StringBuilder sb = new StringBuilder();

    	// Only spaces and tabs are dropped; a line break ends the leading part.
    	for(int i=0; i<text.length(); i++)
		{
    		if(leading==true)
    		{
        		char ch = text.charAt(i);

    			if(ch!=' '&&ch!='\t')
    			{
    				leading=false;
		   	    	sb.append(text.charAt(i));
    			}
    		}
    		else
    		{
	    		  sb.append(text.charAt(i));
    		}
		}

    	return sb.toString();
	}

	/**
	 * Splits leading TABs, SPACEs and EOLs
	 *
	 * @param input
	 * @param blanks receives the leading blanks
	 * @param remaining receives the rest of the text
	 * @return the leading blanks
	 */
	public static final String splitLeadingBlanks(String input, StringBuilder blanks,
	                                              StringBuilder remaining)
	{
    	if(input==null)
    		return null;

		// Both builders are appended to, not cleared, and the return value is all of blanks,
		// including anything it held before. Null input leaves both untouched.
		StringBuilder buff = blanks;
		boolean leading = true;

    	for(int i=0; i<input.length(); i++)
    	{
    		if(leading==true)
    		{
    			char ch = input.charAt(i);

    			if(ch!=' '&&ch!='\t'&&ch!='\r'&&ch!='\n')
    			{
    				leading=false;
    				remaining.append(input.charAt(i));
    			}
    			else
    			{
    			  buff.append(input.charAt(i));
    			}
    		}
    		else
    		{
              remaining.append(input.charAt(i));
    		}
    	}

    	return buff.toString();
	}

	/**
	 * Collapses all consecutive  whitespace (spaces and tabs) within a string;
	 * Leading and trailing are unaffected.
	 *
	 * @param line
	 * @return new line of text
	 */
	public static final String collapseWhitespace(String line)
	{
    	if(line==null)
    		return null;

    	StringBuilder buff = new StringBuilder();
    	// trim() also strips line breaks and control characters at both ends. Those are kept
    	// verbatim in leading and trailing.
    	String trimmed = line.trim();

    	//step: keep the leading and trailing white spaces
    	int startLoc = line.indexOf(trimmed);
    	// The trimmed text begins at the first non-blank character. An all-blank line gives an
    	// empty trimmed text and is returned unchanged.
    	String leading = line.substring(0, startLoc);
    	String trailing = line.substring(startLoc+trimmed.length(), line.length());
    	buff.append(leading);

    	boolean lastWasWhite = true;

    	for(int i=0; i<trimmed.length(); i++)
    	{
    		char ch = trimmed.charAt(i);

    		// Runs of spaces and tabs inside the text become one space, so "a \t b" gives "a b".
    		// Line breaks inside are not collapsed.
    		if (ch==' '||ch=='\t')
    		{
				if(lastWasWhite==true)
				{
					//don't append; already in output
				}
				else
				{
					buff.append(' ');
					lastWasWhite=true;
				}
    		}
    		else
    		{
    			buff.append(ch);
    			lastWasWhite=false;
    		}
      	}

    	buff.append(trailing);

    	return buff.toString();
	}

	/**
	 * Convert case of a token according to parameter.  Unless ignoreQuotes is set,
	 * quoted elements and comments are left unchanged. Also handles single quotes
	 * properly if they are doubled to indicate an embedded single quote, such as 'don''t'.
	 *
	 * @param token the token to be converted
	 * @param ignoreQuotes convert the whole token, including quoted parts and comments
	 * @param mode 1 = convert to uppercase, 0 = convert to lowercase
	 *
	 * @return String the converted string
	 */
	private static final String convertCase(String token, boolean ignoreQuotes, int mode)
	{
		StringBuilder buff = new StringBuilder(token.length());

		//easy
		if(ignoreQuotes)
		{
			// With ignoreQuotes the whole token is converted, quotes and comments included.
			if(mode==0)
				buff.append(token.toLowerCase());
			else
				buff.append(token.toUpperCase());

			return buff.toString();
		}

		//hard
		boolean inSingleQuotes = false;
		boolean inDoubleQuotes = false;
		boolean inCammentSingleline = false;
		boolean inCammentMultiline = false;

		//special sign flags: last char was a '*' inside a comment, a '/' or a '-'
		boolean nextStarStatus = false;
		boolean nextCommentSlashStatus = false;
		boolean nextDashStatus = false;

		for(int i=0; i<token.length(); i++)
		{
			char ch = token.charAt(i);

			switch (ch)
			{
				case '\'':
				{
					// Quote state is toggled only outside comments, so an apostrophe in a comment
					// never opens a string. A doubled quote, as in 'don''t', toggles twice and
					// leaves the state as it was.
					if (!inCammentMultiline && !inCammentSingleline)
					{
						if (!inDoubleQuotes)
						{
							inSingleQuotes = !inSingleQuotes;
						}

						buff.append(ch);

						//resets statuses
						nextStarStatus = false;
						nextCommentSlashStatus = false;
						nextDashStatus = false;

						break;
					}
					//inside a comment: falls through to the next cases
				}
				case  '\"':
				{
					if (!inCammentMultiline && !inCammentSingleline)
					{
						// A single quote inside double quotes is appended without toggling, and
						// the reverse, so "it's" stays one quoted element.
						if (!inSingleQuotes)
						{
							inDoubleQuotes = !inDoubleQuotes;
						}

						buff.append(ch);

						//resets statuses
						nextStarStatus = false;
						nextCommentSlashStatus = false;
						nextDashStatus = false;

						break;
					}
					//inside a comment: falls through to the next cases
				}
				case '/':
				{
					// Inside quotes this test fails and the character falls through to the later
					// cases until the '\n' case appends it unchanged.
					if (inCammentMultiline||inCammentSingleline||(!inSingleQuotes&&!inDoubleQuotes))
					{
						// The star, slash and dash flags remember only the previous character, and
						// every other character clears them. So "/ *" with a space between does
						// not open a comment.
						if (nextStarStatus)
						{
							//"*/" ends the multi-line comment
							inCammentMultiline = false;
							nextCommentSlashStatus = false;
						}
						else if(nextCommentSlashStatus)
						{
							//"//" starts a single-line comment
							inCammentSingleline = true;
							nextCommentSlashStatus = false;
						}
						else if (!inCammentSingleline && !inCammentMultiline)
						{
							nextCommentSlashStatus = true;
						}
						else
						{
							nextCommentSlashStatus = false;
						}

						buff.append(ch);

						nextStarStatus = false;
						nextDashStatus = false;

						break;
					}
					//inside quotes: falls through to the next cases
				}
				case '-':
				{
					if (inCammentMultiline||inCammentSingleline||(!inSingleQuotes&&!inDoubleQuotes))
					{
						if (nextDashStatus)
						{
							//"--" starts a single-line comment
							inCammentSingleline = true;
							nextDashStatus = false;
						}
						else if (!inCammentSingleline && !inCammentMultiline)
						{
							// A single '-' only arms the flag. A second '-' right after it starts
							// the single-line comment, which lasts to the next '\n'.
							nextDashStatus = true;
						}
						else
						{
							nextDashStatus = false;
						}

						buff.append(ch);

						nextStarStatus = false;
						nextCommentSlashStatus = false;

						break;
					}
					//inside quotes: falls through to the next cases
				}
				case '*':
				{
					if (inCammentMultiline||inCammentSingleline||(!inSingleQuotes&&!inDoubleQuotes))
					{
						if (nextCommentSlashStatus)
						{
							//"/*" starts a multi-line comment
							inCammentMultiline = true;
							nextStarStatus = false;
						}
						else if (inCammentMultiline)
						{
							// Inside a multi-line comment a '*' arms the flag, so a '/' right
							// after it closes the comment.
							nextStarStatus = true;
						}
						else
						{
							nextStarStatus = false;
						}

						buff.append(ch);

						nextCommentSlashStatus = false;
						nextDashStatus = false;

						break;
					}
					//inside quotes: falls through to the next case
				}
				case '\n':
				{
					//end of line ends a single-line comment
					if(inCammentSingleline)
						inCammentSingleline = false;

					// Every newline clears the pending flags, inside quotes or not, so a comment
					// marker can never span two lines.
					buff.append(ch);

					//resets statuses
					nextStarStatus = false;
					nextCommentSlashStatus = false;
					nextDashStatus = false;

					break;
				}
				default:
				{
					// Only text outside quotes and comments changes case. Mode 0 lowers it and any
					// other value raises it.
					if(inSingleQuotes==false&&inDoubleQuotes==false&&inCammentMultiline==false&&inCammentSingleline==false)
					{
						if(mode==0)
							buff.append(Character.toLowerCase(ch));
						else
							buff.append(Character.toUpperCase(ch));
					}
					else
						buff.append(ch);

					//resets statuses
					nextStarStatus = false;
					nextCommentSlashStatus = false;
					nextDashStatus = false;
					break;
				}
			}
		}

		return buff.toString();
	}

	/**
	 * Convert a token to lower case.  Unless ignoreQuotes is set, quoted elements
	 * and comments are left unchanged.
	 *
	 * @param token the token to be converted
	 * @param ignoreQuotes convert the whole token, including quoted parts and comments
	 *
	 * @return String the converted string
	 */
	public static final String toLowerCaseSql(String token,
	                                          boolean ignoreQuotes)
	{
		return convertCase(token, ignoreQuotes, 0); // 0 means lower case
	}

	/**
	 * Convert a token to upper case.  Unless ignoreQuotes is set, quoted elements
	 * and comments are left unchanged.
	 *
	 * @param token the token to be converted
	 * @param ignoreQuotes convert the whole token, including quoted parts and comments
	 *
	 * @return String the converted string
	 */
	public static final String toUpperCaseSql(String token,
	                                          boolean ignoreQuotes)
	{
		return convertCase(token, ignoreQuotes, 1); // 1 means upper case
	}

	/**
	 * Tokenizes the input string with the delims, wraps each trimmed token with
	 * exteriorWrapper on both sides and joins them with delimChar2; starts a new
	 * line once a line reached maxWidthPerLine (if positive)
	 */
	public static final String tokenizeAndWrap(String input, String delim,
	                                           boolean addEolToDelims, String delimChar2,
	                                           String exteriorWrapper, int maxWidthPerLine)
	{
		StringBuilder sb = new StringBuilder();

		if(addEolToDelims)
			delim = delim + "\n";

		// Each character of delim is a separate delimiter and empty tokens are skipped, so ",,"
		// yields no empty element.
		StringTokenizer st = new StringTokenizer(input, delim);

		long lastNlIndex = 0;
		boolean canAddNewLine = false;

		while(st.hasMoreTokens())
		{
			String token = st.nextToken();
			token = token.trim();

			//add a new line if the last line reached the maximum width
			if(maxWidthPerLine>0 && canAddNewLine==true)
			{
				// The line break is added before the next token, not after the one that reached
				// the width, so the result never ends with a newline.
				sb.append("\n");
				lastNlIndex = sb.length();
				canAddNewLine = false;
			}

			sb.append(exteriorWrapper);
			sb.append(token);
			sb.append(exteriorWrapper);

			if(st.hasMoreTokens())
				sb.append(delimChar2);

			// Width is measured from the last inserted newline. Example: wrapper "'", joiner ", "
			// and width 5 turn "a,b" into "'a', " (5 chars), a newline, then "'b'".
			if (maxWidthPerLine>0 && (sb.length()-lastNlIndex) >= maxWidthPerLine)
			{
				canAddNewLine = true;
			}
		}

		return sb.toString();
	}

    /**
     * Reads the stream in chunks of 8 KB into one array; maxChunksToRead limits
     * the number of chunks (negative: no limit, 0: nothing is read)
     */
       public static byte[] readAllBytes(InputStream is, int maxChunksToRead)
    {
          int chunkSize = 1024 * 8;


          //prepare a list of byte arrays
          ArrayList bytesList = new ArrayList();
          ArrayList lengthsList = new ArrayList();

          //read from the stream into a byte array
          byte[] bytes = new byte[chunkSize];

          // A null stream gives null, and so does any failure caught by the outer catch.
          if (is == null)
            return null;

          BufferedInputStream bin = new BufferedInputStream(is);

          try
          {
            int currReadCount = 0; //bytes of last read
            int loopCount = 0; //number of loops yet
            int totalRead = 0; //includes for last time
            int lastChunkBytes = 0;

            // With a limit of 0 nothing is read and an empty array is returned, not null.
            if (maxChunksToRead != 0)
            {
              // A failing read ends the loop but keeps the chunks already read; the stream is
              // still closed below.
              try
              {
                while ( (currReadCount = bin.read(bytes, 0, chunkSize)) != -1)
                {
                  loopCount++;
                  totalRead += currReadCount;
                  lastChunkBytes = currReadCount;

                  // A new array is allocated after each read because the list keeps a reference to
                  // the filled one; reusing it would overwrite earlier chunks.
                  bytesList.add(bytes);
                  lengthsList.add(Integer.valueOf(currReadCount));
                  bytes = new byte[chunkSize];

                  // A positive limit stops after that many chunks, so the result holds at most
                  // maxChunksToRead * 8192 bytes. A negative limit reads to the end of the stream.
                  if (maxChunksToRead > 0 && loopCount >= maxChunksToRead)
                    break;
                }
              }
              catch (Exception ex)
              {
                //keep what was read so far
              }
            }

            bin.close();

            //copy each array in the list into one array
            byte[] wholeBytes = new byte[totalRead];
            int wholeBytesOffset = 0;
            int lastCopy = chunkSize;

            for (int i = 0; i < bytesList.size(); i++)
            {
              byte[] currBytes = (byte[]) bytesList.get(i);

              //each array is filled only up to its read count
              int udBytesLen = ((Integer) lengthsList.get(i)).intValue();

              System.arraycopy(currBytes, 0, wholeBytes, wholeBytesOffset,
                               udBytesLen);
              wholeBytesOffset += udBytesLen;
            }

            return wholeBytes;
          }
          catch (Exception ex)
          {
          }

          return null;
    }

       /**
        * Returns the lowercase hexadecimal representation of the bytes,
        * two characters per byte
        */
       public static final String toHexString(byte[] b)
       {
         StringBuilder sb = new StringBuilder(b.length * 2);

         for (int i = 0; i < b.length; i++)
         {
           // Masking before the shift keeps the sign bit out of the index, so byte -1 gives "ff".
           sb.append(HEX_DIGITS[ (b[i] & 0xf0) >>> 4]);
           sb.append(HEX_DIGITS[ (b[i] & 0x0f)]);
         }

         return sb.toString();
       }

       /**
        * Hex digits used by toHexString
        */
       static final char[] HEX_DIGITS =
           {
           '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
           'e', 'f'};

        /*converts raw, binary, lob and special oracle data type values to displayable values*/
        private static final Object convertOracleValue(
                ConnectionProfile profile, Connection con,
                    String colType, Object rawValue)
        {
        	Object retv = rawValue;
        	String colTypeName = colType;

        	// null stays null, so callers keep SQL NULLs.
        	if(rawValue==null)
        		return null;

        	Class rawValueClass = rawValue.getClass();
    		String className = rawValue.getClass().getName();

    		// The option defaults to true when unset. When it is false, binary data is decoded as
    		// text in the platform default charset.
    		boolean transferRawAsHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);

    		//special handling for raw types
    		if(colTypeName.equals(RAW_TYPE))
    		{
    			if(rawValue instanceof byte[])
    			{
    				retv = toHexString((byte[])rawValue);
    			}
    			else if(rawValue instanceof String)
    			{
    				retv = toHexString(rawValue.toString().getBytes());
    			}
    		}
    		else if(rawValue instanceof String) //varchar
    		{
    			retv = rawValue;
    		}
    		else if(rawValue instanceof byte[]) //binary
    		{
    			if(transferRawAsHex)
    			{
    				retv = toHexString((byte[])rawValue);
    			}
    			else
    			{
    				retv = new String((byte[])rawValue);
    			}
    		}
    		else if(rawValue instanceof ROWID)
    		{
    			//build a string identifier from rowid
    			retv = ((ROWID)rawValue).stringValue();
    		}
    		//check for special oracle datatypes in the resultset
    		else if(className.equals(ORACLE_XMLTYPE_NAME))
    		{
                // Oracle types are matched by class name and called through reflection. If the
                // method is missing or the call fails, the driver object is returned unchanged.
                int methodFound = OPTION_ON;

                Method md = null;

                Class[] argType = null;

                try
                {
                    md = rawValueClass.getMethod(GET_STRING_VAL_METHOD, argType);
                }
                catch(Exception ex)
                {
                    methodFound = OPTION_OFF;
                }

    			if(methodFound == OPTION_ON)
    			{
                      try
			          {
		                  retv = md.invoke(rawValue);
			          }
        		      catch(Exception ex3)
        			  {
        		    	  ex3.printStackTrace();
        		      }
    			}
    		}
    		//check for binary and clob data
    		else if(rawValue instanceof Blob)
    		{
                InputStream is = null;
                Blob blob = (Blob) rawValue;

                long blobSize = 0;
                byte[] bytes = null;
                int chunkSize = 1024 * 8;

                try
                {
                  is = blob.getBinaryStream();
                  blobSize = blob.length();
                }
                catch (Exception ex)
                {
                  is = null;
                }

                // The first read never asks for more than the blob holds. An empty blob gives
                // chunkSize 0 and an empty result.
                if (chunkSize > blobSize)
                  chunkSize = (int) blobSize;

                //read from the stream into a byte array
                bytes = new byte[(int) blobSize];

                // A blob whose stream or length can't be obtained yields "Err".
                if (is == null)
                  retv = "Err";
                else
                {
                  BufferedInputStream bin = new BufferedInputStream(is);

                  try
                  {
                    int readCount = 0; //number of loops yet
                    int offset = 0; //where to start over next chunk of data
                    int currReadCount = 0;

                    while ( (currReadCount = bin.read(bytes, offset, chunkSize)) != -1)
                    {
                      readCount++;
                      offset += currReadCount;

                      if ( (blobSize - offset) < chunkSize)
                        chunkSize = (int) blobSize - offset;

                      // A read asked for zero bytes returns 0, not -1, so the loop must stop here
                      // once nothing remains, or it would never end. Example: a 10000-byte blob is
                      // read as up to 8192 bytes, then the remaining 1808, then chunkSize becomes
                      // 0 and the loop ends.
                      if (chunkSize == 0)
                        break;
                    }

                    bin.close();

                    // offset counts the bytes actually read, so the result is cut to that length
                    // even when the stream ends before blob.length() bytes.
                    byte[] realBytes = new byte[offset];

                    System.arraycopy(bytes, 0, realBytes, 0, realBytes.length);

                    if(transferRawAsHex)
                    {
			    		retv = toHexString(realBytes);
                    }
                    else
                    {
                    	retv = new String(realBytes);
                    }
                  }
                  catch (Exception ex)
                  {
                    ex.printStackTrace();
                    retv= "Err";
                  }
                }
            }
    		else if(rawValue instanceof Clob)
    		{
    			Clob clob = (Clob) rawValue;

    			 Reader r = null;

    			 try
    			 {
    				 r = clob.getCharacterStream();
    			 }
    			 catch (Exception ex)
    			 {
    				 r = null;
    			 }

    			 if (r == null)
    			 {
    				 // A Clob whose stream can't be opened or read yields null, not an error
    				 // marker.
    				 retv= null;
    			 }
    			 else
    			 {
    				 StringBuilder buff = new StringBuilder();
    				 BufferedReader br = new BufferedReader(r);

    				 try
    				 {
    					 String line = null;

    					 while (true)
    					 {
    						 line = br.readLine();

    						 if (line == null)
    							 break;

    						 // Lines are joined with '\n', so CR LF line ends become LF and a
    						 // final line break is dropped.
    						 if (buff.length() == 0)
    						 {
    							 buff.append(line);
    						 }
    						 else
    						 {
    							 buff.append('\n');
    							 buff.append(line);
    						 }
    					 }

    					 br.close();

    					 retv = buff.toString();
    				 }
    				 catch (IOException ex1)
    				 {
    					 retv = null;
    				 }
    			 }
    		}
            else if(rawValue instanceof DB2Xml)
    		{
    			DB2Xml db2XmlValue = (DB2Xml) rawValue;

    			byte[] bytes = null;

                try
                {
    			    // The DB2 XML value is read whole, with no chunk limit.
    			    bytes = SqlValueUtils.readAllBytes(db2XmlValue.getDB2BinaryStream(), -1);
                }
                catch(Exception ex)
                {
                	ex.printStackTrace();
                }

                retv = (transferRawAsHex==true)?toHexString(bytes):bytes;

    		}//oracle array type handling
    		else if(className.equals(ORACLE_ARRAY_TYPE))
    		{
    			retv = ScriptEngine.arrayToString(rawValue);
    		}
            else if(className.equals(ORACLE_TIMESTAMP_TYPE))
    		{
		                int methodFound = OPTION_ON;

		                Method md = null;

		                Class[] argType = null;

		                try
		                {
		                    md = rawValueClass.getMethod(TIMESTAMP_VALUE_METHOD, argType);
		                }
		                catch(Exception ex)
		                {
		                    methodFound = OPTION_OFF;
		                }

    			if(methodFound == OPTION_ON)
    			{
			          try
			          {
			                  retv = md.invoke(rawValue);
			          }
				      catch(Exception ex3)
					  {
				    	  ex3.printStackTrace();
				      }
    			}
    	    }
    	    else if(className.equals(ORACLE_TIMESTAMP_LTZ_TYPE))
    		{
    			//timestampValue(Connection, Calendar)
                int methodFound = OPTION_ON;

                Method md = null;

                Class[] argType = new Class[2];
                argType[0] = Connection.class;
                argType[1] = Calendar.class;

                try
                {
                    md = rawValueClass.getMethod(TIMESTAMP_VALUE_METHOD, argType);
                }
                catch(Exception ex)
                {
                    methodFound = OPTION_OFF;
                }

    			if(methodFound == OPTION_ON)
    			{
			          try
			          {
			                  // The LTZ value is converted with the given connection and a
			                  // calendar in the JVM default time zone.
			                  retv =
	                                md.invoke(rawValue, new Object[]
	                                                              {
	                                              con, Calendar.getInstance()});
			          }
				      catch(Exception ex3)
					  {
				    	  ex3.printStackTrace();
				      }
    			}
    	    }
    	    else if(className.equals(ORACLE_TIMESTAMP_TZ_TYPE))
    		{
    			//timestampValue(Connection)
                int methodFound = OPTION_ON;

                Method md = null;

                Class[] argType = new Class[1];
                argType[0] = Connection.class;

                try
                {
                    md = rawValueClass.getMethod(TIMESTAMP_VALUE_METHOD, argType);
                }
                catch(Exception ex)
                {
                    methodFound = OPTION_OFF;
                }

    			if(methodFound == OPTION_ON)
    			{
			          try
			          {
			                  retv =
	                                md.invoke(rawValue, new Object[]{con});
			          }
				      catch(Exception ex3)
					  {
				    	  ex3.printStackTrace();
				      }
    			}
    	    }

    		return retv;
        }

      	/*Replaces the last qualifier part of the original string with
      	  replaceWith; the original string is returned when replaceWith
      	  is null or empty */
      	public static String replaceQualifier(String original,String replaceWith,String qualifier)
      	{
      		/*Check for null string*/
      		if(replaceWith == null || replaceWith.equals(""))
      			return original;

      		String newColName = "";

      		/*Tokenize the string with the qualifier as the delimiter,
      		  returning the delimiters as tokens */
      		StringTokenizer st = new StringTokenizer(original, qualifier, true);
      		// Delimiters count as tokens, so "a.b.c" with "." gives five tokens.
      		int tokenCount = st.countTokens();

      		for(int i=0; i< tokenCount-1; i++)
      		{
      			/*the number of qualifiers in the name is not known,
      			  e.g owner1.owner2.tablename; keep all but the last token
      			*/
      			String currToken = st.nextToken();
      			newColName += currToken;
      		}
      		st.nextToken(".");
      		newColName = newColName + replaceWith + st.nextToken() + st.nextToken();
      		return newColName;
      	}

}
