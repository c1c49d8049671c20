package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ServiceLogger;

//  <?xml version="1.0"?>
//  <PSMDReply version="1">
//  	<Reply rc="0" more="1" stackFrame="-1"/>
//  </PSMDReply>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="PSMDReply")
public class PSMDReply {

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	@XmlAttribute(name="version")
	protected String version;

	@XmlElement(name="Reply")
	protected Reply reply;

	public int getRC() {
		// Returns -1 when the message has no Reply element.
		return reply == null ? -1 : reply.rc;
	}

	public boolean hasMore() {
		// Only "true" or "1" count as more. For example, "0", "yes" or a missing attribute all
		// give false.
		return reply == null || reply.more == null ? false : "true".equals(reply.more) || "1".equals(reply.more);
	}

	public int getStackFrame() {
		// Returns -1 when there is no Reply element, the same as the example's stackFrame="-1".
		return reply == null ? -1 : reply.stackFrame;
	}

	// classes bound by the JAXB context
	static Class[] contextClasses = {PSMDReply.class};

	public PSMDReply() {}

	/**
	 * Initialize a Reply instance and unmarshal it from an input stream
	 * 
	 * @param in the stream to read the XML bytes from
	 * @return the Reply instance representing this PSMDReply XML, or null on failure
	 */
	public static PSMDReply unmarshal(InputStream in) {
		
		// The stream is not closed here and stays owned by the caller.
		try {
			// create JAXB unmarshaler
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			// unmarshal from the stream
			return (PSMDReply) unmarshaller.unmarshal(in);
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to deserialize XML", jaxbException);
			return null;
		}
	}

	/**
	 * Initialize a Reply instance and unmarshal it from an XML string
	 * 
	 * @param xml the XML string to deserialize
	 * @return the Reply instance representing this PSMDReply XML, or null on failure
	 */
	public static PSMDReply unmarshal(String xml) {
		
		try {
			// create JAXB unmarshaler
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			// unmarshal from the string
			return (PSMDReply) unmarshaller.unmarshal(new StringReader(xml));
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to deserialize XML", jaxbException);
			return null;
		}
	}
	

}
