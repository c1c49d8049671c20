/*
 * Puts one string on the clipboard in three flavors: a String, a plain-text Reader, and a String
 * holding an escaped minimal HTML document. Each constructor call rebuilds a flavor table shared
 * by all instances. The flavor check and getTransferData look up the requested flavor in that
 * table, and lostOwnership does nothing.
 */
package app.ui;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.StringReader;

public class MultiFlavorStringSelection extends StringSelection
{
	private static final int STRING = 0;
	private static final int PLAIN_TEXT = 1;
	private static final int HTML = 2;

	/**
	 * Static and replaced by every constructor call; indices are the STRING, PLAIN_TEXT and HTML
	 * constants.
	 */
	private static DataFlavor[] flavors = null;
	private String data;
	
	public MultiFlavorStringSelection(String data)
	{
		super(data);

		this.data = data;
		try
		{
			// If building the HTML flavor throws, the exception is swallowed and that slot stays
			// null.
			flavors = new DataFlavor[3];
			flavors[STRING] = DataFlavor.stringFlavor;
			flavors[PLAIN_TEXT] = DataFlavor.plainTextFlavor;
			flavors[HTML] = new DataFlavor("text/html; class=java.lang.String");
			
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Gets the data flavors that are supported. */
	@Override
	public DataFlavor[] getTransferDataFlavors()
	{
		// Cloned so callers cannot change the shared array.
		return flavors.clone();
	}

	/**
	 * Checks to see if the data flavor is supported. */ 	
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		for (int i=0; i < flavors.length; i++)
		{
			if (flavor.equals(flavors[i]))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Gets the data contents by the specified type. */
	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
	{
		// Null data is treated as an empty string, so every supported flavor still returns a
		// value.
		data = (data == null ? "" : data);
		if (flavor.equals(flavors[STRING]))
		{
			return data;
		}
		else if (flavor.equals(flavors[PLAIN_TEXT]))
		{
			return new StringReader(data);
		}
		else if (flavor.equals(flavors[HTML]))
		{
			
			StringBuilder html = new StringBuilder();
			// The text is escaped and wrapped in a minimal HTML document.
			html.append("<html><body><p>");
			html.append(escapeHtml(data));
			html.append("</p></body></html>");
			return html.toString();
		}
		else
		{
			throw new UnsupportedFlavorException(flavor);
		}
	}

	private static String escapeHtml(String text)
	{
		// Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;; single quotes pass through
		// unchanged.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '"') sb.append("&quot;");
			else sb.append(c);
		}
		return sb.toString();
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable ownership)
	{
	}
}
