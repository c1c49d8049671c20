/*
 * JAXB binding of the command that adds a line breakpoint. Field access marshals line and enable
 * directly, so the setters must be called before marshalling.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

//<AddLineBreakPt bid="123" line="12" enable="true"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="AddLineBreakPt")
public class AddLineBreakPt extends BreakPtCommand {
    @XmlAttribute(name="line")
    protected int line;

    /**
     * enable is primitive, so it is always written, as "false" when setEnable was never called;
     * line likewise writes 0.
     */
    @XmlAttribute(name="enable")
    protected boolean enable;

    public void setLine(int line) {
        this.line = line;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
