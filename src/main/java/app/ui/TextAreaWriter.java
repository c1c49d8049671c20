package app.ui;

import java.io.Writer;

import javax.swing.JTextArea;

/**
 * A Writer class that appends text to a JTextArea object, optionally
 * buffering output in a StringBuffer object.
 *
 */
public class TextAreaWriter
    extends Writer
{
    // data members
    JTextArea textArea = null;
    StringBuffer buffer = null; // optional buffer
    int bufsize = 0;            // max. buffer size

    // constructors
    /** Class constructor; logs lines to JTextArea object */
    public TextAreaWriter(JTextArea textArea)
    {
	this.textArea = textArea;
    }

    /**
     * Alternate constructor.
     */
    public TextAreaWriter(JTextArea textArea, int bufsize)
    {
	// store text area
	this.textArea = textArea;

	// create buffer, if specified
	if (bufsize > 1)
	{
	    // Buffering is only set up for sizes above 1; with 0 or 1 the buffer stays null and each
	    // write goes straight to the text area.
	    this.bufsize = bufsize;
	    buffer = new StringBuffer(bufsize);
	}
    }


    // Writer methods
    @Override
    public synchronized void write(char[] cbuf, int offset, int length)
    {
	if (buffer != null)
	{
	    // The size check runs before appending, so the buffer can grow past bufsize. With bufsize
	    // 10, 8 chars held and a 5-char write, 13 chars wait for the next write.
	    if (buffer.length() >= bufsize)
	    {
		if (textArea != null)
		    textArea.append(buffer.toString());
		buffer.setLength(0);
	    }
	    buffer.append(cbuf, offset, length);
	}
	else if (textArea != null)
	    textArea.append(new String(cbuf, offset, length));
    }

    /**
     * Closing does not flush, so buffered text stays pending until flush or toString.
     */
    @Override
    public void close()
    {
        // do nothing
    }

    @Override
    public synchronized String toString()
    {
	// Pending text is appended first so the returned text includes every write. Returns null when
	// there is no text area.
	if (buffer != null && buffer.length() > 0 && textArea != null)
	{
	    textArea.append(buffer.toString());
	    buffer.setLength(0);
	    return textArea.getText();
	}
	else if (textArea != null)
	    return textArea.getText();
	else
	    return null;
    }

    /**
     * Writes any buffered text to the text area.
     */
    @Override
    public synchronized void flush()
    {
	if (buffer != null && buffer.length() > 0)
	{
	    if (textArea != null)
		textArea.append(buffer.toString());
	    buffer.setLength(0);

	    // repaint text area
	    if (textArea != null)
		textArea.repaint();
	}
    }
}
