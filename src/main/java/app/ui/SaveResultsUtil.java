/*
 * Writes query results to a Writer as plain text, XML, HTML or a SQL script. Each public write
 * method walks a list of ExecutionResult3 commands and picks out the ExecutionResult2 rowsets in
 * each command's resultRows. Rowsets go to writeRowSet with a format code, or to
 * writeSqlStatements for scripts. A set number counts up across all commands, and ExportSettings
 * supplies the line separator, delimiter, quoting, header row and row-number column. Excel exports
 * are handed straight to ExcelExporter, and the static escape and tab helpers are also used on
 * their own.
 */
package app.ui;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds no instance state; every member is static and each call depends only on its arguments.
 */
public class SaveResultsUtil
{

    /**
     * Format codes that writeRowSet compares against; writeText, writeXml and writeHtml pass
     * FORMAT_TEXT, FORMAT_XML and FORMAT_HTML.
     */
    public static int FORMAT_TEXT = 1;
    public static int FORMAT_XML = 2;
    public static int FORMAT_HTML = 3;
    public static int FORMAT_EXTRA_4 = 4;
    public static int FORMAT_EXTRA_5 = 5;

    /**
     * Only ExecutionResult2 entries become output; other entries in a command's result list are
     * skipped. A blank line separates rowsets because writeRowSet adds a separator before every
     * set but the first.
     */
    public static void writeText(ConnectionProfile profile, Writer out, ArrayList commands, ExportSettings settings)
    throws IOException {
        // profile is not read here; it is accepted so all write methods share one signature.
        ExecutionResult3 nc = null;
        ArrayList commandResultRows = null;
        // setNo is shared across all commands, so with two commands of two rowsets each the sets
        // are numbered 1 to 4, not 1, 2, 1, 2.
        int setNo = 1;

        for (int i = 0; i < commands.size(); i++) {
            nc = (ExecutionResult3)commands.get(i);
            commandResultRows = nc.resultRows;
            for (int j = 0; j < commandResultRows.size(); j++) {
                Object o = commandResultRows.get(j);
                if (o instanceof ExecutionResult2) // rowset
                    writeRowSet(setNo++, out, (ExecutionResult2)o, FORMAT_TEXT, settings);
            }
        }
    }


    public static void writeXml(ConnectionProfile profile, Writer out, ArrayList commands, ExportSettings settings)
    throws IOException
    {
        ExecutionResult3 nc = null;
        ArrayList commandResultRows = null;
        int setNo = 1;
        // The XML prolog and the ROWSETS root are written once, and each rowset becomes a numbered
        // ROWSETn child inside it.
        String lineSeparator = settings.getLineSeparator();

        out.write("<?xml version=\"1.0\" ?>");
        out.write(lineSeparator);
        out.write("<ROWSETS>");
        out.write(lineSeparator);
        for (int i = 0; i < commands.size(); i++) {
            nc = (ExecutionResult3)commands.get(i);
            commandResultRows = nc.resultRows;
            for (int j = 0; j < commandResultRows.size(); j++) {
                Object o = commandResultRows.get(j);
                if (o instanceof ExecutionResult2) // rowset
                    writeRowSet(setNo++, out, (ExecutionResult2)o, FORMAT_XML, settings);
            }
        }
        // No line separator follows the closing root tag, so the output ends right after
        // "</ROWSETS>".
        out.write("</ROWSETS>");
    }

    public static void writeHtml(ConnectionProfile profile, Writer out, ArrayList commands, ExportSettings settings)
    throws IOException
    {
        ExecutionResult3 nc = null;
        ArrayList commandResultRows = null;
        int setNo = 1;
        String lineSeparator = settings.getLineSeparator();
        // The title is looked up as a formatted message with a default pattern, filled with the
        // application name.
        String title = Messages.getFormatted("ETLSaveResultsUtil.titleADSSavedResults", "{0} Saved Results", ProductInfo.APP_NAME);


        out.write("<HTML>");
        out.write(lineSeparator);
        out.write("\t<HEAD>");
        out.write(lineSeparator);
        out.write("\t\t<TITLE>");
        out.write(title);
        out.write("</TITLE>");
        out.write(lineSeparator);
        out.write("\t</HEAD>");
        out.write(lineSeparator);
        out.write("\t<BODY>");
        out.write(lineSeparator);

        for (int i = 0; i < commands.size(); i++) {
            nc = (ExecutionResult3)commands.get(i);
            commandResultRows = nc.resultRows;

            // The statement block appears only for commands that have at least one result entry,
            // and only when the header setting is on.
            if ((commandResultRows.size() > 0) && (settings.isIncludeHeader())) {
                out.write("\t\t<BR>");
                out.write(lineSeparator);
                out.write("\t\t<TABLE CELLSPACING=1 CELLPADDING=2 BORDER=1>");
                out.write(lineSeparator);
                out.write("\t\t\t<TR BGCOLOR=#D4D0C8>");
                out.write(lineSeparator);
                out.write("\t\t\t\t<TD>");
                out.write(lineSeparator);
                out.write(Messages.get("ETLSaveResultsUtil.sql statement","SQL Statement"));
                out.write(lineSeparator);
                out.write("\t\t\t\t</TD>");
                out.write(lineSeparator);
                out.write("\t\t\t</TR>");
                out.write(lineSeparator);
                out.write("\t\t</TABLE>");
                out.write(lineSeparator);
                out.write("<PRE>");
                out.write(lineSeparator);
                // Tabs are expanded before escaping, so entity text such as "&lt;" is not counted
                // as columns when aligning tab stops.
                out.write(escapeXml(expandTabs(nc.statusText)));
                out.write("</PRE>");
                out.write(lineSeparator);
            }

            for (int j = 0; j < commandResultRows.size(); j++) {
                Object o = commandResultRows.get(j);
                if (o instanceof ExecutionResult2) // rowset
                    writeRowSet(setNo++, out, (ExecutionResult2)o, FORMAT_HTML, settings);
            }
        }

        out.write("\t</BODY>");
        out.write(lineSeparator);
        out.write("</HTML>");
        out.write(lineSeparator);
    }

    /**
     * Delegates to ExcelExporter.exportAllGrids, passing the filter list before the tab data,
     * which reverses this method's argument order.
     */
    public static void writeWithFilters(ExportSettings settings, ArrayList tabData, List<ChartModel> tabFilters) throws Exception {
        ExcelExporter.exportAllGrids(settings, tabFilters, tabData);
    }

    /**
     * Delegates to ExcelExporter.exportPivotCharts, again passing the options list ahead of the
     * chart list.
     */
    public static void writeWithOptions(ExportSettings settings, ArrayList charts, List<ObjectFilterState> tabOptions) throws Exception {
        ExcelExporter.exportPivotCharts(settings, tabOptions, charts);
    }

    public static void writeSqlScript(ConnectionProfile profile, Writer out, ArrayList commands, ExportSettings settings)
    throws IOException
    {
        ExecutionResult3 nc = null;
        ArrayList commandResultRows = null;
        int setNo = 1;

        for (int i = 0; i < commands.size(); i++) {
            nc = (ExecutionResult3)commands.get(i);
            commandResultRows = nc.resultRows;
            for (int j = 0; j < commandResultRows.size(); j++) {
                Object o = commandResultRows.get(j);
                if (o instanceof ExecutionResult2) { // rowset
                    // An empty prefix turns include-nulls off on the shared settings object, so
                    // the change also holds for later rowsets and for the caller.
                    String prefix = settings.getPrefix();
                    if (prefix.equals("")) {
                        settings.setIncludeNulls(false);
                    }
                    String suffix = settings.getSuffix();

                    // A fresh TableInfo2 is built for each rowset, with the literal "<DBNAME>" as
                    // its database placeholder.
                    TableInfo2 tableInfo = new TableInfo2("<DBNAME>", prefix, suffix);
                    try {
                        // A failure while reading columns is printed and skipped, and the script
                        // is still written with whatever the table info holds.
                        tableInfo.addColumnsFromRows(profile, (ExecutionResult2) o);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // A null or empty table name falls back to the literal "<TABLE_NAME>", so the
                    // generated SQL always names a table.
                    if ((tableInfo._name == null) || (tableInfo._name.length() == 0))
                        tableInfo._name = "<TABLE_NAME>";

                    writeSqlStatements(profile, out, (ExecutionResult2)o, tableInfo, settings);
                }
            }
        }
    }


    /**
     * Writes one rowset in the given format. The order is an opening wrapper, an optional header
     * row, one line or element per data row, then a closing wrapper. Rows must hold at least as
     * many cells as there are columns, because cells are read by column index.
     */
    private static void writeRowSet(int setNo, Writer out,
            ExecutionResult2 rc, int format, ExportSettings settings)
    throws IOException
    {
        ArrayList resultRows = rc.resultRows;
        ArrayList resultColumns = rc.resultColumns;
        ColumnDescriptor2 column = null;
        FormattedValue4 d = null;


        String lineSeparator = settings.getLineSeparator();
        // openQuote is the empty string, so writing it adds nothing to the text output.
        String openQuote = "";
        char quotechar;
        // The quote character is the null text when that text is exactly one character long, and
        // '"' otherwise. For example, a null text of "'" gives '\'', while "" or "ab" gives '"'.
        // Quoting is applied whenever the null text is non-null, so a null text of "" still wraps
        // values in double quotes.
        if ((settings.getNullText() != null) && (settings.getNullText().length() == 1)) {
            quotechar = settings.getNullText().charAt(0);
        } else {
            quotechar = '"';
        }

        if (format == FORMAT_TEXT) {
            // Text output puts a blank separator line before every set except the first, so set 1
            // starts at the very top of the output.
            if (setNo != 1) {
                out.write(lineSeparator);
            }
        } else if (format == FORMAT_XML) {
            out.write("\t<ROWSET" + setNo + ">");
            out.write(lineSeparator);
        } else if (format == FORMAT_HTML) {
            out.write("\t\t<BR>");
            out.write(lineSeparator);
            out.write("\t\t<TABLE CELLSPACING=1 CELLPADDING=2 BORDER=1>");
            out.write(lineSeparator);
        }

        /* output column header */
        if (settings.isQuoteValues()) {
            // The header row is written only when isQuoteValues() is true.
            if (format == FORMAT_XML) {
                out.write("\t\t<ROW>"); // column headers are within ROW elements
                out.write(lineSeparator);
            } else if (format == FORMAT_HTML) { // column headers are in the first ROW
                out.write("\t\t\t<TR BGCOLOR=#D4D0C8>");
                out.write(lineSeparator);
            }

            // When isTrimValues() is true, an extra leading column headed ROWCOUNT is added. The
            // data rows fill it with 1-based row numbers.
            if (settings.isTrimValues()) {
                if (format == FORMAT_TEXT) {
                    out.write(openQuote);
                } else if (format == FORMAT_XML) {
                    out.write("\t\t\t<ROWCOUNT>");
                } else if (format == FORMAT_HTML) {
                    out.write("\t\t\t\t<TD>");
                }

                if (settings.getNullText() != null) {
                    out.write(quotechar);
                    out.write(SqlValueUtils.doubleChar("ROWCOUNT", quotechar));
                    out.write(quotechar);
                } else {
                    out.write("ROWCOUNT");
                }

                if (format != FORMAT_TEXT) {
                    if (format == FORMAT_XML) {
                        out.write("</ROWCOUNT>");
                        out.write(lineSeparator);
                    } else if (format == FORMAT_HTML) {
                        out.write("</TD>");
                        out.write(lineSeparator);
                    }
                }
            }

            // Each column name is turned into an XML element name by xmlElementName, so "1st col"
            // becomes the element "_1st_col".
            for (int i = 0; i < resultColumns.size(); i++) {
                column = (ColumnDescriptor2)resultColumns.get(i);

                // The column name is used as an XML element name, with characters not allowed in
                // a name replaced by '_'.
                String colhdrbeg = "\t\t\t<" + xmlElementName(column.columnName) + ">";
                String colhdrend = "</" + xmlElementName(column.columnName) + ">";
                if (format == FORMAT_XML) {
                    out.write(colhdrbeg);
                } else if (format == FORMAT_HTML) {
                    out.write("\t\t\t\t<TD>");
                }


                // In text output the sort-key string separates columns. It is written before every
                // column except the first, unless the ROWCOUNT column already holds the first
                // position. For example, columns A and B with "," and no ROWCOUNT give "A,B".
                if (((settings.isTrimValues()) || (i > 0)) && (format == FORMAT_TEXT)) {
                    if (settings.getSortKey() != null)
                        out.write(settings.getSortKey());
                }




                String hdrText;
                if (settings.getNullText() != null) {
                    hdrText = quotechar + SqlValueUtils.doubleChar(column.columnName, quotechar) + quotechar;
                } else {
                    hdrText = column.columnName;
                }
                // Text output is written raw, while XML and HTML are escaped, so a quoted header
                // such as "A" is written as &quot;A&quot;.
                out.write(format == FORMAT_TEXT ? hdrText : escapeXml(hdrText));
                if (format == FORMAT_XML) {
                    out.write(colhdrend);
                    out.write(lineSeparator);
                } else if (format == FORMAT_HTML) {
                    out.write("</TD>");
                    out.write(lineSeparator);
                }
            }

            // Closes the header row: a line break for text, and the matching ROW or TR end tag for
            // XML or HTML.
            if (format == FORMAT_TEXT) {
                out.write(lineSeparator);
            } else if (format == FORMAT_XML) {
                out.write("\t\t</ROW>");
                out.write(lineSeparator);
            } else if (format == FORMAT_HTML) {
                out.write("\t\t\t</TR>");
                out.write(lineSeparator);
            }
        }

        for (int rowno = 0; rowno < resultRows.size(); rowno++) {
            // Each row is an ArrayList of cells in the same order as resultColumns.
            ArrayList row = (ArrayList)resultRows.get(rowno);
            if (format == FORMAT_XML) {
                out.write("\t\t<ROW>");
                out.write(lineSeparator);
            } else if (format == FORMAT_HTML) {
                out.write("\t\t\t<TR");
                // Alternate coloring applies to odd indexes, meaning the 2nd, 4th, and so on rows
                // shown, while the first row keeps the default color.
                if (settings.isAlternateRowColor() && (rowno % 2 != 0)) {
                    out.write(" BGCOLOR=" + settings.getAlternateRowColorRgb());
                }
                out.write(">");
                out.write(lineSeparator);
            }

            if (settings.isTrimValues()) {
                if (format == FORMAT_TEXT) {
                    out.write(openQuote);
                } else if (format == FORMAT_XML) {
                    out.write("\t\t\t<ROWCOUNT>");
                } else if (format == FORMAT_HTML){
                    out.write("\t\t\t\t<TD>");
                    out.write("<FONT COLOR=" + settings.getDefaultRowColorRgb() + ">");
                }

                if (settings.getNullText() != null) {
                    out.write(quotechar);
                    // Row numbers are 1-based, so rowno 0 is written as "1".
                    out.write(String.valueOf(rowno + 1));
                    out.write(quotechar);
                } else {
                    out.write(String.valueOf(rowno + 1));
                }

                if (format != FORMAT_TEXT) {
                    if (format == FORMAT_XML) {
                        out.write("</ROWCOUNT>");
                        out.write(lineSeparator);
                    } else if (format == FORMAT_HTML){
                        out.write("</FONT>");
                        out.write("</TD>");
                        out.write(lineSeparator);
                    }
                }
            }

            for (int colno = 0; colno < resultColumns.size(); colno++) {
                column = (ColumnDescriptor2)resultColumns.get(colno);

                String colhdrbeg = "\t\t\t<" + xmlElementName(column.columnName) + ">";
                String colhdrend = "</" + xmlElementName(column.columnName) + ">";

                // row.get(colno) throws IndexOutOfBoundsException if the row has fewer cells than
                // there are columns.
                Object cell = row.get(colno);

                if (format == FORMAT_XML) {
                    out.write(colhdrbeg);
                } else if (format == FORMAT_HTML) {
                    out.write("\t\t\t\t<TD>");
                    out.write("<FONT COLOR=" + settings.getDefaultRowColorRgb() + ">");
                }

                if (((settings.isTrimValues()) || (colno > 0)) && (format == FORMAT_TEXT)) {
                    if (settings.getSortKey() != null)
                        out.write(settings.getSortKey());
                }


                // FormattedValue4 cells use their display value, null cells become "(null)", and
                // any other object uses toString().
                String s_val = null;
                if (cell instanceof FormattedValue4) {
                    d = (FormattedValue4)cell;
                    s_val = d.getDisplayValue();
                } else if (cell == null) {
                    s_val = "(null)";
                } else {
                    s_val = cell.toString();
                }

                // Unless isExportAll() is true, a value that reads "(null)" is exported as empty.
                // This covers both null cells and cells whose text is literally "(null)".
                if ((!settings.isExportAll()) && (s_val.equals("(null)")))
                    s_val = "";

                // actual_val keeps the unquoted text, so link detection and the href use the raw
                // value and not the quoted one.
                String actual_val = s_val;

                if (settings.getNullText() != null) {
                    // The value is passed through SqlValueUtils.doubleChar with the quote
                    // character and then wrapped in that character, so "ab" with '"' is written as
                    // "\"ab\"" after the doubleChar step.
                    s_val = SqlValueUtils.doubleChar(s_val, quotechar);
                    s_val = quotechar + s_val + quotechar;
                }

                if (format == FORMAT_HTML) {
                    // The non-breaking space is written only for an empty value, which happens
                    // only when the null text is null. Quoting would otherwise add two characters.
                    if (s_val.length() == 0) {
                        out.write("&nbsp;");
                    }
                }

                if (format == FORMAT_XML) {
                    out.write(escapeXml(s_val));
                } else if ((format == FORMAT_HTML) && ((actual_val.toLowerCase().startsWith("http://"))
                    || (actual_val.toLowerCase().startsWith("https://"))))
                {
                    // escapeXml turns ' into &apos;, which keeps the value inside the
                    // single-quoted href attribute.
                    out.write("<a href='" + escapeXml(actual_val) + "'>");
                    out.write(escapeXml(s_val));
                    out.write("</a>");
                } else {
                    out.write(format == FORMAT_HTML ? escapeXml(s_val) : s_val);
                }

                if (format == FORMAT_XML) {
                    out.write(colhdrend);
                    out.write(lineSeparator);
                } else if (format == FORMAT_HTML) {
                    out.write("</FONT>");
                    out.write("</TD>");
                    out.write(lineSeparator);
                }

           }

            if (format == FORMAT_TEXT) {
                out.write(lineSeparator);
            } else if (format == FORMAT_XML) {
                out.write("\t\t</ROW>");
                out.write(lineSeparator);
            } else if (format == FORMAT_HTML) {
                out.write("\t\t\t</TR>");
                out.write(lineSeparator);
            }

        }


        // The closing ROWSET tag carries the same setNo as the opening tag, so sets 1 and 2
        // produce ROWSET1 and ROWSET2 pairs.
        if (format == FORMAT_XML) {
            out.write("\t</ROWSET" + setNo + ">");
            out.write(lineSeparator);
        } else if (format == FORMAT_HTML) {
            out.write("\t\t</TABLE>");
            out.write(lineSeparator);
        }
    }


    private static void writeSqlStatements(ConnectionProfile profile, Writer out, ExecutionResult2 rc
            , TableInfo2 tableInfo, ExportSettings settings)
    throws IOException
    {
        // Writes an optional CREATE TABLE statement and then one INSERT per row. Each statement is
        // followed by the terminator drawn from getTitle().
        ArrayList resultRows = rc.resultRows;
        ArrayList resultColumns = rc.resultColumns;



        /*
         * Append the CREATE TABLE statement
         */
        if (settings.isIncludeFooter()) {
            // The column list is indented by passing the line separator plus a tab as the
            // separator. The include-nulls flag may already have been turned off by
            // writeSqlScript.
            String headerSql = SqlStatements.createTable(profile, tableInfo,
                    settings.getTitle(),
                    settings.getLineSeparator()+"\t",
                    false,
                    settings.getStartText(),
                    settings.getEndText(),
                    settings.isIncludeNulls());


            // Any exception here, including an IOException from the Writer, is printed and
            // swallowed, so the INSERT statements are still attempted.
            try {
                out.write(headerSql);

                // A terminator of exactly ";" is written right after the statement. Any other
                // non-null terminator goes on its own line. For example, "GO" gives "...\nGO\n",
                // while ";" gives "...;\n", and a null terminator gives just the line break.
                if ((settings.getTitle() != null) && (settings.getTitle().equals(";"))) {
                    out.write(settings.getTitle());
                } else if (settings.getTitle() != null) {
                    out.write(settings.getLineSeparator());
                    out.write(settings.getTitle());
                }
                out.write(settings.getLineSeparator());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /*
         * Append the INSERT statements
         */
        for ( int rowno=0; rowno<resultRows.size(); rowno++ ) {
            ArrayList row = (ArrayList)resultRows.get(rowno);

	    // Builds a field-name-to-value buffer from the row's cells and the column descriptors,
	    // which buildInsertSql then turns into one INSERT for tableInfo.
	    ObjectBuffer fieldNameToValue = SqlValueUtils.readRowFromValues(profile, row, resultColumns);
            String output = SqlValueUtils.buildInsertSql(profile, tableInfo, fieldNameToValue,
                    settings.isIncludeNulls(), settings.getStartText(), settings.getEndText(), settings.getLineSeparator());
            out.write(output);


            if ((settings.getTitle() != null) && (settings.getTitle().equals(";"))) {
                out.write(settings.getTitle());
            } else if (settings.getTitle() != null) {
                out.write(settings.getLineSeparator());
                out.write(settings.getTitle());
            }
            // Unlike the CREATE TABLE step, write failures in this loop are not caught and
            // propagate to the caller.
            out.write(settings.getLineSeparator());
        }
    }



    ////////////////////////////////////////////////////////////////
    // Escape XML symbols and XML unsymbols
    ////////////////////////////////////////////////////////////////
    public static String escapeXml( String txt ) {
	// Each of < > " ' & is replaced by its entity, and all other characters are copied as they
	// are. For example, a<b&'c' becomes a&lt;b&amp;&apos;c&apos;. A null argument throws
	// NullPointerException at txt.length().
	StringBuilder sb = new StringBuilder();
	for ( int ii=0; ii<txt.length(); ii++ ) {
	    char c = txt.charAt(ii);
	    if ( c=='<' ) sb.append("&lt;");
	    else if ( c=='>' ) sb.append("&gt;");
	    else if ( c=='\"' ) sb.append("&quot;");
	    else if ( c=='\'' ) sb.append("&apos;");
	    else if ( c=='&' ) sb.append("&amp;");
	    else sb.append(c);
	}
	return sb.toString();
    }


    /**
     * Builds an element name from a column name. Letters, digits, '_', '-' and '.' are kept, and
     * every other character becomes '_'.
     */
    private static String xmlElementName(String name) {
        // String.valueOf turns a null name into the text "null", so a null column name yields the
        // element name "null".
        String src = String.valueOf(name);
        StringBuilder sb = new StringBuilder();
        for (int ii = 0; ii < src.length(); ii++) {
            char c = src.charAt(ii);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                // A name may not start with a digit, '-' or '.', so a '_' is put in front. For
                // example, "1st col" becomes "_1st_col" and "-x" becomes "_-x".
                if ((sb.length() == 0) && !(Character.isLetter(c) || c == '_'))
                    sb.append('_');
                sb.append(c);
            } else {
                sb.append('_');
            }
        }
        // An empty source gives no characters, so "_" is returned as a minimal element name.
        return (sb.length() == 0) ? "_" : sb.toString();
    }


    /**
     * "&amp;" is replaced last so "&amp;lt;" becomes "&lt;" and not "<". Null is returned as null.
     */
    public static String unescapeXml( String str ) {
	// replaceAll takes regular expressions, but none of these patterns holds a regex
	// metacharacter, so each is matched literally.
	if (str != null) {
	    str = str.replaceAll("&lt;", "<")  ;
	    str = str.replaceAll("&gt;", ">" ) ;
	    str = str.replaceAll("&quot;", "\"") ;
	    str = str.replaceAll("&apos;", "'") ;
	    str = str.replaceAll("&amp;", "&") ;
	}
	return str;
    }


    public static String expandTabs(String txt)
    {
        // Replaces each tab with spaces up to the next multiple of TABLEN columns.
        final int TABLEN = 4; // default tabsize

        StringBuilder sb = new StringBuilder(txt);
        // col tracks the output column and is reset at each '\n', so tab stops are measured from
        // the start of each line.
        int col = 0;
        for (int ii = 0; ii < sb.length(); ii++) {
            char c = sb.charAt(ii);
            if (c == '\t') {
                sb.delete(ii, ii + 1);
                // delta is the number of spaces to the next stop. For example, in "ab\tc" the tab
                // sits at column 2, so delta is 4 - 2 = 2, giving "ab  c". A tab at column 4 gets
                // a full 4 spaces.
                int delta = TABLEN - (col % TABLEN);
                for (int ji = 0; ji < delta; ji++) {
                    // Each space is inserted at ii, and ii then moves past it, so the spaces land
                    // where the tab was and stay in order.
                    sb.insert(ii, ' ');
                    ii++;
                }
                // step back so the character after the inserted spaces is examined next
                ii--;
                col += delta;
            } else if (c == '\n') col = 0;
            else col++;
        }
        return sb.toString();
    }


}
