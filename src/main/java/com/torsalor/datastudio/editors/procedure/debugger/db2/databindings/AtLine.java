/*
 * JAXB binding of a line report; unmarshalling fills line directly and getLine reads it.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<AtLine line="12"/>
@XmlAccessorType(XmlAccessType.FIELD)
public class AtLine {
    /**
     * A missing attribute leaves line at 0.
     */
    @XmlAttribute(name="line")
    protected int line;

    public int getLine() {
        return line;
    }
}
