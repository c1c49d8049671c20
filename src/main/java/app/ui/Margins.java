/*
 * Holds four margin values, each starting at zero, as public mutable fields.
 */
package app.ui;

public class Margins
{
	public double left = 0;
	public double top = 0;
	
	public double right = 0;
	public double bottom = 0;
}
