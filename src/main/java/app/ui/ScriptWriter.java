package app.ui;

import java.io.IOException;
import java.io.Writer;
import java.text.NumberFormat;

/**
 * Provides a features and method to write out the text of DDL script.  The DDL script components are
 * usually contained in a java.io.Writer object.  
 *
 */
public interface ScriptWriter
{
	/**
	 * Opens the script writer.  
	 */
    void open();
    
    /**
     * Closes the script writer.  
     */
    public void close() throws IOException;
    
    /** Writes a script object to the script writer
     * 
     * @param bfr	the script object to write out
     * @throws IOException
     */
    void writeItem(ObjectBuffer bfr) throws IOException;
    
    /** Writes text to the script writer
     * 
     * @param text	the text to write out
     * @throws IOException
     */
    void write(String text) throws IOException;
    
    /**
     * Returns the state of the script writer
     * @return	true if writer has been opened; false if writer has been closed
     */
    boolean isOpen();
    
    /**
     * Returns the java.io.Writer object used by the script writer.
     * @return	java.io.Writer object used by the script writer.
     */
    Writer getWriter();
    
	/** Writes a script object to the script writer
	 * 
	 * @param bfr	the script object to write out
	 * @param info	object information data
	 * @param dateTimePattern	date-time format pattern
	 * @param datePattern	date format pattern
	 * @param timePattern	time format pattern
	 * @param dec	NumberFormat object to use in formatting numbers
	 * @throws IOException
	 */
	public void writeItemFormatted(ObjectBuffer bfr, TableInfo2 info,
			String dateTimePattern, String datePattern, String timePattern,
			NumberFormat dec) throws IOException;
}
