/*
 * JAXB binding read from a debugger report: unmarshalling sets the fields directly through field
 * access, and the getters only read them back.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<AddRoutine rid="..." pathName="..." specificName="..."/>
// Reports a routine that the session entered; later reports name it by its rid.
@XmlAccessorType(XmlAccessType.FIELD)
public class AddRoutine {
    /**
     * An attribute missing from the element leaves its String field null, and so its getter
     * returns null.
     */
    @XmlAttribute(name="rid")
    protected String rid;

    @XmlAttribute(name="pathName")
    protected String pathName;

    @XmlAttribute(name="specificName")
    protected String specificName;

    public String getRid() {
        return rid;
    }

    public String getPathName() {
        return pathName;
    }

    public String getSpecificName() {
        return specificName;
    }
}
