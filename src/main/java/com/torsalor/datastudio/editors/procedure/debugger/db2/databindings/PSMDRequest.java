package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ServiceLogger;

//<?xml version="1.0"?>
//<PSMDRequest version="1.0">
//    <InitializeClient clientID="1ff22622-825a-8757-19ce-28d3e72e3118"/>
//</PSMDRequest>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="PSMDRequest")
public class PSMDRequest {

    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	@XmlAttribute(name="version")
	protected String version = "1.0";

	@XmlElement(name="InitializeClient")
	protected InitializeClient initClient;
	
	@XmlElement(name="TerminateClient")
	protected TerminateClient terminateClient;

	@XmlElement(name="RecvClientReports")
	protected RecvClientReports recvClientReports;
	
	/**
	 * This element is written under its own root name. Its class must appear in contextClasses.
	 */
	@XmlAnyElement
	protected Request request;
	
	// classes bound by the JAXB context
	static Class[] contextClasses = {	PSMDRequest.class, 
										ClientRequest.class,
										ConnectionRequest.class, 
										RoutineRequests.class,
										Run.class,
										RunToLine.class,
										StepInto.class,
										StepOut.class,
										StepOver.class,
										StepReturn.class,
										AddLineBreakPt.class,
										RemoveBreakPt.class,
										EnableBreakPt.class,
										DisableBreakPt.class,
										SendClientCommands.class};

	public PSMDRequest() {}
	
	/**
	 * Sets the InitializeClient element
	 * 
	 * @param clientId the client id
	 */
	public void initClient(String clientId) {
		// Each client element is independent, so any that are set are written together.
		initClient = new InitializeClient();
		initClient.setClientID(clientId);
	}
	
	/**
	 * Sets the TerminateClient element
	 * 
	 * @param clientId the client id
	 */
	public void terminateClient(String clientId) {
		terminateClient = new TerminateClient();
		terminateClient.setClientID(clientId);
	}

	/**
	 * Sets the RecvClientReports element
	 * 
	 * @param clientId the client id
	 */
	public void recvClientReports(String clientId) {
		recvClientReports = new RecvClientReports();
		recvClientReports.setClientID(clientId);
	}
	
	/**
	 * Sets the nested request element
	 * 
	 * @param request the request to send
	 */
	public void setRequest(Request request) {
		// Passing null leaves the nested request element out.
		this.request = request;
	}
	
	/**
	 * Serialize a Request object to a byte array
	 * 
	 * @return the byte array representing the Request object, or null on failure
	 */
	public static byte[] marshal(PSMDRequest request) {
		
		// A new JAXBContext is built on every call, which covers all fifteen listed classes.
		try {
			// create JAXB marshaller
			JAXBContext context = JAXBContext.newInstance(contextClasses);
			Marshaller marshaller = context.createMarshaller();
			// Output is compact, with no added line breaks or indentation.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
			
			// marshal to a byte array
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			marshaller.marshal(request, out);

			return out.toByteArray();
			
		} catch (JAXBException jaxbException) {
			logger.error("Unable to seserialize XML", jaxbException);
			// Callers must check for null before sending.
			return null;
		}
	}
	
}
