/*
 * JAXB binding of the set-variable command, written under the SetVar root; the setters fill vid,
 * bOffset and bSize before marshalling.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

//<SetVar vid="123" bOffset="0" bSize="-1"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="SetVar")
public class SetVar {
    @XmlAttribute(name="vid")
    protected String vid;

    /**
     * bOffset and bSize are ints, so both are always written, as 0 when their setter was never
     * called; a null vid is left out.
     */
    @XmlAttribute(name="bOffset")
    protected int bOffset;

    @XmlAttribute(name="bSize")
    protected int bSize;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setBOffset(int bOffset) {
        this.bOffset = bOffset;
    }

    public void setBSize(int bSize) {
        this.bSize = bSize;
    }
}
