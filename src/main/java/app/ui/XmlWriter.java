/*
 * Streams indented UTF-8 XML to an output stream through a SAX transformer handler. The
 * constructor already starts the document, so callers open and close elements in nesting order and
 * finish with endDocument. One shared attribute list is passed to every startElement call, so
 * added attributes accumulate until clear is called.
 */
package app.ui;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class XmlWriter {
	private TransformerHandler handler;
	private AttributesImpl attributes;

	public XmlWriter(OutputStream os) throws TransformerConfigurationException,
			SAXException {
		StreamResult result = new StreamResult(os);
		SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory
				.newInstance();
		handler = factory.newTransformerHandler();
		Transformer t = handler.getTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		handler.setResult(result);
		handler.startDocument();

		attributes = new AttributesImpl();
	}

	public void startElement(String name) throws SAXException {
		handler.startElement("", "", name, attributes);
	}

	public void end(String name) throws SAXException {
		handler.endElement("", "", name);
	}

	/**
	 * Null content writes nothing at all, not even an empty element.
	 */
	public void writeElement(String name, String content) throws SAXException {
		if (content != null) {
			this.startElement(name);
			this.writeText(content);
			this.end(name);
		}
	}

	public void endDocument() throws SAXException {
		handler.endDocument();
	}

	public void writeText(String text) throws SAXException {
		if (text != null) {
			handler.characters(text.toCharArray(), 0, text.length());
		}
	}

	public void clear() {
		attributes.clear();
	}

	public void addAttribute(String name, Object value) {
		// A null value becomes an empty attribute value; every attribute is typed CDATA with no
		// namespace.
		attributes.addAttribute("", "", name, "CDATA",
				(value == null) ? "" : value.toString());
	}

    public void addAttributeIfNotNull(String name, String value){
        if(value != null){
            addAttribute(name,value);
        }
    }
}
