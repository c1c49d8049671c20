/*
 * JAXB binding of a reply's return code, more flag and stack frame, all filled by unmarshalling.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<Reply rc="0" more="1" stackFrame="-1"/>
@XmlAccessorType(XmlAccessType.FIELD)
public class Reply {
    @XmlAttribute(name="rc")
    protected int rc;

    @XmlAttribute(name="more")
    protected String more;

    /**
     * stackFrame keeps -1 when the attribute is absent, since unmarshalling sets only the
     * attributes present; a missing rc stays 0.
     */
    @XmlAttribute(name="stackFrame")
    protected int stackFrame = -1;
}
