/*
 * SAX handler that reads key/value pairs into ProxySetting entries. A key element chooses an
 * updater, which runs when the next integer or string element closes. A "Proxies" key instead
 * saves the collected host and user and clears them. The element text is collected into one buffer
 * that is cleared at every element start.
 */
package app.ui;

import java.util.ArrayList;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;

public class ProxiesParser extends HandlerBase
{
	private StringBuilder text = new StringBuilder();
	private Runnable pendingValue;
  String host;
  String user;
	private ArrayList<ProxySetting> list;

	public ProxiesParser(ArrayList<ProxySetting> list)
	{
		this.list = list;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.DocumentHandler#startElement(java.lang.String,
	 * org.xml.sax.AttributeList)
	 */
	public void startElement(String name, AttributeList atts)
	{
		// Because the buffer is cleared at each start tag, getChars in endElement returns only the
		// text after the last opened element.
		text.setLength(0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.DocumentHandler#endElement(java.lang.String)
	 */
	public void endElement(String name)
	{
		if ("key".equals(name))
		{
			String key = getChars();
			
			// Unknown keys clear any pending updater, so their values are ignored.
			if ("Proxies".equals(key))
				saveProxy();
			else if ("HTTPPort".equals(key))
				pendingValue = new TextCharsLoader(this);
			else if ("HTTPProxy".equals(key))
				pendingValue = new HostTextUpdater(this);
			else
				pendingValue = null;
		}
		else if ("integer".equals(name))
			flushValue();
		else if ("string".equals(name))
			flushValue();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.DocumentHandler#characters(char[], int, int)
	 */
	public void characters(char ch[], int start, int length)
	{
		text.append(ch, start, length);
	}

	/**
	 * @return	the text of this element (and any sub-elements)
	 */
	protected String getChars()
	{
		return text.toString();
	}
	
	/**
	 * Invokes any pending value updater (i.e. Runnable).
	 */
	protected void flushValue()
	{
		// Each updater runs at most once and is then dropped; a value with no preceding known key
		// does nothing.
		if (pendingValue != null)
			pendingValue.run();
			
		pendingValue = null;
	}

  public void saveProxy()
  {
    // Nothing is added when no host was seen; a missing user becomes an empty string, and every
    // entry is labelled "Safari".
    if (host != null)
    {
		  ProxySetting setting = new ProxySetting("Safari",host,user == null ? "" : user);
      list.add(setting);
    }
    host = null;
    user = null;
		pendingValue = null;
  }

}
