/*
 * JAXB binding for one variable-value element of a debugger report. Field access maps the three
 * XML attributes straight onto the fields, and read-only getters expose them. Nothing here reads
 * the bytes they point to.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<VarValue vid="..." bOffset="..." bSize="..."/>
// The value itself is the bSize bytes at bOffset in the report's binary data.
@XmlAccessorType(XmlAccessType.FIELD)
public class VarValue {
    @XmlAttribute(name="vid")
    protected String vid;

    /**
     * If the attribute is absent, this int and bSize keep Java's default of 0.
     */
    @XmlAttribute(name="bOffset")
    protected int bOffset;

    @XmlAttribute(name="bSize")
    protected int bSize;

    public String getVid() {
        return vid;
    }

    public int getBOffset() {
        return bOffset;
    }

    public int getBSize() {
        return bSize;
    }
}
