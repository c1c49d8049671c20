/*
 * Wraps one debugger command in a ConnectionRequest element that carries a connectionID attribute.
 * It is a Request, so PSMDRequest can hold it in its any-element request slot.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ReservedPlaceholder;

//<ConnectionRequest connectionID="##">
//  (one command element)
//</ConnectionRequest>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="ConnectionRequest")
public class ConnectionRequest extends Request {

    @XmlAttribute(name="connectionID")
    protected String connectionID;

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    @XmlAnyElement
    protected Object command;

    public void setCommand(ReservedPlaceholder command) {
        this.command = command;
    }
}
