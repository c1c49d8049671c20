package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ServiceLogger;

//<?xml version="1.0"?>
//<PSMDCommands version="1.0">
//  <SetVar vid="123" bOffset="0" bSize="-1"/>
//</PSMDCommands>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="PSMDCommands")
public class PSMDCommands {

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * The default "1.0" is always written unless something replaces it.
	 */
	@XmlAttribute(name="version")
	protected String version = "1.0";
	
	/**
	 * When setVar has not been called, no SetVar element is written.
	 */
	@XmlElement(name="SetVar")
	protected SetVar setVar;
	
	// classes bound by the JAXB context
	static Class[] contextClasses = {PSMDCommands.class};
	
	public PSMDCommands() {}

	/**
	 * Sets the SetVar command
	 * 
	 * @param vid the variable id to set
	 * @param offset the offset value of the SetVar
	 * @param size the size value of the SetVar
	 */
	public void setVar(String vid, int offset, int size) {
		// Calling this again replaces the previous SetVar, since a message carries only one.
		setVar = new SetVar();
		setVar.setVid(vid);
		setVar.setBOffset(offset);
		setVar.setBSize(size);
	}
	
	/**
	 * Serialize a Commands object to a byte array
	 * 
	 * @return the byte array representing the Commands object, or null on failure
	 */
	public static byte[] marshal(PSMDCommands commands) {
		
		// A new JAXBContext is built on every call.
		try {
			// create JAXB marshaller
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Marshaller marshaller = context.createMarshaller();
			// Output is compact, with no added line breaks or indentation.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
			
			// marshal to a byte array
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The marshaller's default output is UTF-8 and starts with an XML declaration.
			marshaller.marshal(commands, out);

			return out.toByteArray();
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to seserialize XML", jaxbException);
			// Callers must check for null before sending.
			return null;
		}
	}

}
