/*
 * JAXB binding of the run-to-line command, written under the RunToLine root with the target line
 * as its attribute.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ReservedPlaceholder;

//<RunToLine line="12"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="RunToLine")
public class RunToLine extends ReservedPlaceholder {
    @XmlAttribute(name="line")
    protected int line;

    /**
     * JAXB needs a no-argument constructor to create instances.
     */
    public RunToLine() {
    }

    public RunToLine(int line) {
        this.line = line;
    }
}
