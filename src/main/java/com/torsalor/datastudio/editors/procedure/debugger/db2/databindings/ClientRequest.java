/*
 * JAXB binding of the client session request, written under the ClientRequest root. The setters
 * fill it before marshalling, and any attribute whose field is still null is left out.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

//<ClientRequest clientID="..." sessionTimeout="1800" terminate="true"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="ClientRequest")
public class ClientRequest extends Request {
    @XmlAttribute(name="clientID")
    protected String clientID;

    /**
     * Seconds; when this is null, the attribute is left out.
     */
    @XmlAttribute(name="sessionTimeout")
    protected Integer sessionTimeout;

    /**
     * Null until setTerminate, so only a terminating request carries the attribute.
     */
    @XmlAttribute(name="terminate")
    protected Boolean terminate;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setSessionTimeout(int sessionTimeout) {
        // The value is autoboxed to Integer, so once set, the timeout can't be cleared back to an
        // absent attribute through this class.
        this.sessionTimeout = sessionTimeout;
    }

    public void setTerminate() {
        this.terminate = Boolean.TRUE;
    }
}
