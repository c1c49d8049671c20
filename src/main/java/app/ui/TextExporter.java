/*
 * Writes result rows as delimited text, either to a file through an encoding-aware writer or into
 * an in-memory StringWriter that is read back through getWriter. The constructor fixes the quote,
 * the prefix and suffix placed around date and time values, and the text used for nulls. open must
 * run before any row is written, and close flushes and releases both writers. writeItemFormatted
 * renders each value by its column's data type and optional formats, while writeItem quotes every
 * non-null value alike; both end the row with the terminator.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public class TextExporter implements ScriptWriter {
    private Writer writer;
    private File file;
    private TextEncoding charset;
    private String quote;
    private String prefix;
    private String suffix;
    private String separator;
    private String terminator;
    private String nullText;
    private boolean inMemory = false;
    private FileOutputStream fileStream = null;

    public TextExporter(File file, TextEncoding charset, String separator, String terminator, String quote, String indent, boolean nullAsSpecial, boolean inMemory) {
        this.file = file;
        this.charset = charset;
        // An empty result here means string values are written without quotes.
        this.quote = ComboBoxUtils.stripNoneMarker(quote);

        // The indent wraps date and time values: null or the NONE choice adds nothing, "[" or "[]"
        // gives [value], and any other text is used on both sides, so "#" gives #value#.
        if (indent == null)
            prefix = suffix = "";
        else if (indent.equals("[") || indent.equals("[]")) {
            prefix = "[";
            suffix = "]";
        }
        else if (indent.equals(ComboBoxUtils.NONE))
            prefix = suffix = "";
        else
            prefix = suffix = indent;

        this.separator = separator;
        this.terminator = terminator;
        // With nullAsSpecial, null values print as (null); otherwise they leave an empty field
        // between separators.
        this.nullText = nullAsSpecial ? "(null)" : "";
        this.inMemory = inMemory;
    }

    @Override
    public void open() {
        // In memory mode the file is never touched and fileStream stays null.
        if (inMemory)
            writer = new StringWriter();
		else {
        	try {
        		fileStream = new FileOutputStream(file);
        	}
        	catch (FileNotFoundException e1) {
        		throw new IllegalStateException("Cannot create " + file, e1);
        	}

        	try {
        		// A null charset uses the platform default encoding; an unsupported encoding name
        		// also falls back to it after the stack trace is printed.
        		if (charset == null)
        			writer = new OutputStreamWriter(fileStream);
        		else
        			writer = new OutputStreamWriter(fileStream, charset.getCode());
        	}
        	catch (UnsupportedEncodingException e) {
        		e.printStackTrace();
        		writer = new OutputStreamWriter(fileStream);
        	}
        }
    }

    @Override
    public void close() throws IOException {
       	// Both flushes swallow exceptions so the closes below still run; in memory mode fileStream
       	// is null, and that flush failure is absorbed here.
       	try { writer.flush(); } catch( Exception ignore ) {}
		try { fileStream.flush(); } catch( Exception ignore ) {}
        if (writer != null)
            writer.close();
        if (fileStream != null)
            fileStream.close();
    }

    @Override
    public void writeItemFormatted(ObjectBuffer buf, 
    		TableInfo2 tableInfo, 
    		String dateTimeFmt, 
    		String dateFmt, 
    		String timeFmt, 
    		NumberFormat fmt) throws IOException {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat tmp;
        SimpleDateFormat dateTimeFormat = null;

        // A null, empty or invalid pattern leaves the format null, and values of that kind are
        // then printed with toString.
        try {
            tmp = (dateTimeFmt == null || dateTimeFmt.length() == 0) ? null: new SimpleDateFormat(dateTimeFmt);
        } catch (Exception e1) {
            tmp = null;
        }
        dateTimeFormat = tmp;

        tmp = null;
        try {
            tmp = (dateFmt == null || dateFmt.length() == 0) ? null: new SimpleDateFormat(dateFmt);
        } catch (Exception e1) {
            tmp = null;
        }
        SimpleDateFormat dateFormat = tmp;

        tmp = null;
        try {
            tmp = (timeFmt == null || timeFmt.length() == 0) ? null: new SimpleDateFormat(timeFmt);
        } catch (Exception e) {
            tmp = null;
        }
        SimpleDateFormat timeFormat = tmp;

        for (int i = 0; i < buf.size(); i++) {
        	// Column i of tableInfo must describe value i, so the table needs at least buf.size()
        	// columns.
        	DataTypeInfo dataType = tableInfo.columns.get(i).typeInfo;
            Object value = buf.get(i);
            if (i > 0)
                sb.append(separator);

            // the codes below are the program's own data type codes
            if (value == null)
                sb.append(nullText);
            else if( dataType==null )
            	sb.append(value.toString());
            else if( dataType.dataType == DataTypeInfo.STRING ) {
            	sb.append(quote);
                // An empty quote skips doubleChar, which needs the quote's first character.
                if (quote.length() == 0)
                    sb.append(value.toString());
                else
                    sb.append(SqlValueUtils.doubleChar(value.toString(), quote.charAt(0) ) );
            	sb.append(quote);
            }
            else if( dataType.dataType == DataTypeInfo.NATIONAL_STRING ) {
            	sb.append(quote);
                if (quote.length() == 0)
                    sb.append(value.toString());
                else
                    sb.append(SqlValueUtils.doubleChar(value.toString(), quote.charAt(0) ) );
            	sb.append(quote);
            }
            else if( dataType.dataType == DataTypeInfo.MONEY ) {
            	sb.append(value.toString());
            }
            else if( dataType.dataType == DataTypeInfo.DATETIME || dataType.dataType == DataTypeInfo.TIMESTAMP ) {
                sb.append(prefix);
            	if( dateTimeFormat==null )
            		sb.append(value.toString());
            	else
            		sb.append(dateTimeFormat.format(value));
                sb.append(suffix);
            }
            else if( dataType.dataType == DataTypeInfo.DATE ) {
                sb.append(prefix);
            	if( dateFormat==null )
            		sb.append(value.toString());
            	else
            		sb.append(dateFormat.format(value));
                sb.append(suffix);
            }
            else if( dataType.dataType == DataTypeInfo.TIME ) {
                sb.append(prefix);
            	if( timeFormat==null )
            		sb.append(value.toString());
            	else
            		sb.append(timeFormat.format(value));
                sb.append(suffix);
            }
            else if( dataType.dataType == DataTypeInfo.CHAR_BOOLEAN ) {
                if( value instanceof Boolean )
                	if( ((Boolean)value).booleanValue() )
                		sb.append("\'t\'");
                	else
                		sb.append("\'f\'");
            }
            else if( dataType.dataType == DataTypeInfo.BIT ) {
                // Bit columns write Booleans as 1 or 0 and other values as their text.
                if( value instanceof Boolean )
                	if( ((Boolean)value).booleanValue() )
                		sb.append("1");
                	else
                		sb.append("0");
                else
                	sb.append(value.toString());
            }
            else if (value instanceof Number) {
                if (fmt != null)
                	sb.append(fmt.format(value));
                else
                	sb.append(value.toString());
            }
            else if (value instanceof byte[]) {
                // Byte arrays are decoded with the platform default charset.
                sb.append(new String((byte[])value));
            }
            else
                sb.append(value.toString());
        }
        // The terminator closes each row after its last value; no separator follows that value.
        sb.append(terminator);

        write(sb.toString());
    }

    @Override
    public void writeItem(ObjectBuffer buf) throws IOException {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < buf.size(); i++) {
            Object value = buf.get(i);
            if (i > 0)
                sb.append(separator);

            // Unlike writeItemFormatted, this wraps every non-null value in the quote whatever its
            // type and leaves quotes inside values as they are.
            if (value == null)
                sb.append(nullText);
            else {
                sb.append(quote);
                sb.append(value.toString());
                sb.append(quote);
            }
        }
        sb.append(terminator);

        write(sb.toString());
    }

    @Override
    public void write(String s) throws IOException {
        // Requires open to have run, since writer is null before that.
        writer.write(s);
    }

	@Override
	public Writer getWriter() {
		return writer;
	}

	@Override
	public boolean isOpen() {
		return inMemory;
	}
}
