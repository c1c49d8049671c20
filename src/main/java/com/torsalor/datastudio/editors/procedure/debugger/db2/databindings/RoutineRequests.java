/*
 * Wraps one debugger command in a RoutineRequests element that carries rid and clientID
 * attributes. It is a Request that PSMDRequest nests through its any-element slot.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ReservedPlaceholder;

//<RoutineRequests rid="123" clientID="...">
//  (one command element)
//</RoutineRequests>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="RoutineRequests")
public class RoutineRequests extends Request {
    
    /**
     * A String, unlike the int breakpoint id, so a null rid leaves the attribute out of the
     * output.
     */
    @XmlAttribute(name="rid")
    protected String rid;

    public void setRid(String rid) {
        this.rid = rid;
    }

    @XmlAttribute(name="clientID")
    protected String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Written under the root element name of the command's class; the setter limits it to
     * ReservedPlaceholder subclasses.
     */
    @XmlAnyElement
    protected Object command;

    public void setCommand(ReservedPlaceholder command) {
        this.command = command;
    }
}
