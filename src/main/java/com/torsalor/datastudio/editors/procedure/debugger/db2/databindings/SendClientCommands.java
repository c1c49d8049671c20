/*
 * JAXB binding of the request that sends client commands, written under the SendClientCommands
 * root. The setters fill its four attributes before marshalling, and null strings are left out.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

//<SendClientCommands clientID="..." connectionID="..." rid="..." stackFrame="..."/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="SendClientCommands")
public class SendClientCommands extends Request {
    @XmlAttribute(name="clientID")
    protected String clientID;

    @XmlAttribute(name="connectionID")
    protected String connectionID;

    @XmlAttribute(name="rid")
    protected String rid;

    /**
     * stackFrame starts at -1 and, being primitive, is always written, so stackFrame="-1" goes out
     * when setStackFrame was never called.
     */
    @XmlAttribute(name="stackFrame")
    protected int stackFrame = -1;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStackFrame(int stackFrame) {
        this.stackFrame = stackFrame;
    }
}
