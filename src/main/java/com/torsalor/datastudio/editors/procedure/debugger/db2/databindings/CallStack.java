/*
 * JAXB binding of a call stack report. Unmarshalling fills the connection and event attributes and
 * every Routine child, and the getters read them back, with the event exposed as two tests.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

//<CallStack connectionID="..." event="enter">
//	<Routine rid="..." stackFrame="0" line="12"/>
//</CallStack>
// event is "enter" when a routine was entered and "exit" when one was left.
@XmlAccessorType(XmlAccessType.FIELD)
public class CallStack {
    @XmlAttribute(name="connectionID")
    protected String connectionID;

    @XmlAttribute(name="event")
    protected String event;

    /**
     * Unmarshalling makes one CallStackRoutine per Routine child, in document order.
     */
    @XmlElement(name="Routine")
    protected List<CallStackRoutine> routines;

    public String getConnectionID() {
        return connectionID;
    }

    /**
     * Never null: a call stack with no routines gives an empty list.
     */
    public List<CallStackRoutine> getRoutines() {
        if (routines == null) {
            // The new list is stored, so routines added through the returned list stay in this
            // object.
            routines = new ArrayList<CallStackRoutine>();
        }
        return routines;
    }

    public boolean isEnterEvent() {
        // The event is compared ignoring case, and a missing event makes both tests false.
        return "enter".equalsIgnoreCase(event);
    }

    public boolean isExitEvent() {
        return "exit".equalsIgnoreCase(event);
    }
}
