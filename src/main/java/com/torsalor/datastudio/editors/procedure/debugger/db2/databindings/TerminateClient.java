/*
 * JAXB binding that carries only clientID, set through setClientID before marshalling.
 * InitializeClient extends it, so both messages share this field and setter.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<TerminateClient clientID="..."/>
@XmlAccessorType(XmlAccessType.FIELD)
public class TerminateClient {
    @XmlAttribute(name="clientID")
    protected String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
