package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ServiceLogger;

//<?xml version="1.0"?>
//<PSMDReport version="1">
//	<AddRoutine/>
//	<CallStack/>
//	<VarDefine/>
//	<VarValue/>
//	<AtLine/>
//</PSMDReport>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="PSMDReport")
public class PSMDReport {

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	@XmlAttribute(name="version")
	protected String version;

	@XmlElement(name="AddRoutine")
	protected AddRoutine addRoutine;

	@XmlElement(name="CallStack")
	protected CallStack callStack;

	/**
	 * Repeated VarDefine elements are collected in document order. The list stays null when the
	 * report has none.
	 */
	@XmlElement(name="VarDefine")
	protected List<VarDefine> varDefines;

	/**
	 * Repeated VarValue elements are collected in document order. The list stays null when absent.
	 */
	@XmlElement(name="VarValue")
	protected List<VarValue> varValues;

	@XmlElement(name="AtLine")
	protected AtLine atLine;

	@XmlElement(name="AtBreakPt")
	protected AtBreakPt atBreakPt;
	
	@XmlElement(name="TerminateClient")
	protected TerminateClient terminateClient;

	/**
	 * There is no annotation, but FIELD access still binds this as a base64 element named binData.
	 */
	protected byte[] binData;
	
	// classes bound by the JAXB context
	static Class[] contextClasses = {PSMDReport.class};
	
	/**
	 * Returns the array itself, so changes to it affect this report.
	 */
	public byte[] getBinData() {
		return binData;
	}

	public void setBinData(byte[] binData) {
		this.binData = binData;
	}
	public PSMDReport() {}

	public CallStack getCallStack() {
		return callStack;
	}
	
	public AddRoutine getAddRoutine() {
		return addRoutine;
	}
	
	/**
	 * Returns the live list rather than a copy, and may return null.
	 */
	public List<VarDefine> getVarDefines() {
		return varDefines;
	}
	
	/**
	 * Returns the live list rather than a copy, and may return null.
	 */
	public List<VarValue> getVarValues() {
		return varValues;
	}
	
	public AtLine getAtLine() {
		return atLine;
	}

	public AtBreakPt getAtBreakPt() {
		return atBreakPt;
	}
	
	/**
	 * Initialize a Report instance and unmarshal it from an input stream
	 * 
	 * @param in the stream to read the XML bytes from
	 * @return the Report instance representing this PSMDReport XML, or null on failure
	 */
	public static PSMDReport unmarshal(InputStream in) {
		
		// The stream is not closed here. Malformed input or an unknown root element gives null.
		try {
			// create JAXB unmarshaler
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			// unmarshal from the stream
			return (PSMDReport) unmarshaller.unmarshal(in);
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to deserialize XML", jaxbException);
			return null;
		}
	}

	/**
	 * Initialize a Report instance and unmarshal it from an Xml String
	 * 
	 * @param xmlString the XML string to deserialize
	 * @return the Report instance representing this PSMDReport XML, or null on failure
	 */
	public static PSMDReport unmarshal(String xmlString) {
		
		try {
			// create JAXB unmarshaler
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			
			// unmarshal from the string
			return (PSMDReport) unmarshaller.unmarshal(new StringReader(xmlString));
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to deserialize XML", jaxbException);
			return null;
		}
	}

}
