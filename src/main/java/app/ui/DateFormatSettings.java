package app.ui;

import java.text.DateFormat;

public interface DateFormatSettings extends ObjectVisitor2 
{
	/**
	* Set General property
	* @param dataFormat the dataFormat
	*/
	public void setDateFormat(DateFormat dataFormat);
	
	/**
	 * Counterpart of setDateFormat(DateFormat) that takes a pattern string.
	 */
	public void setDateFormat(String pattern);

	/**
	* Set Display property
	* @param dataFormat the dataFormat
	*/
	public void setDisplayDateFormat(DateFormat dataFormat);
	
	/**
	 * Sets the date display pattern
	 * @param pattern
	 */
	public void setDatePattern(String pattern);
	
	/**
	 * Format used when a date value is being edited.
	 */
	public void setEditDateFormat(DateFormat format);
	
	public void setTimeFormat(String pattern);
}
