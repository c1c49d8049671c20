/*
 * JAXB binding of one call stack entry, filled by unmarshalling and read through its getters.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<Routine rid="..." stackFrame="0" line="12"/>
@XmlAccessorType(XmlAccessType.FIELD)
public class CallStackRoutine {
    @XmlAttribute(name="rid")
    protected String rid;

    /**
     * A missing stackFrame or line attribute leaves the int at 0, which a reader can't tell apart
     * from an explicit 0.
     */
    @XmlAttribute(name="stackFrame")
    protected int stackFrame;

    @XmlAttribute(name="line")
    protected int line;

    public String getRid() {
        return rid;
    }

    public int getStackFrame() {
        return stackFrame;
    }

    public int getLine() {
        return line;
    }
}
