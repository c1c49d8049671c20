package app.ui;

/**
 * An Exception class that carries a title along with its message.
 *
 */
public class TitledException2 extends Exception 
{
	/**
	 * Stays empty unless a title-taking constructor or setTitle sets it.
	 */
	private String _title = "";
	
	/**
	 * Constructor
	 * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method). 
	 * (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
	 */
	public TitledException2(Throwable cause)
	{
		super(cause);
	}

	public TitledException2(String message)
	{
		super(message);
	}

	public TitledException2(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public TitledException2(String message, String title)
	{
		super(message);
		// The title is set after the message, and the cause keeps its own order in the superclass.
		setTitle(title);
	}

	public TitledException2(String message, String title, Throwable cause)
	{
		super(message, cause);
		setTitle(title);
	}

	/**
	 * Returns the title
	 * @return the title
	 */
	public String getTitle()
	{
		return _title;
	}
	
	/**
	 * Sets the title
	 * @param title the title
	 */
	public void setTitle(String title)
	{
		// No check is made, so a null title replaces the empty default.
		_title = title;
	}
}
