/*
 * JAXB binding of a variable definition report: unmarshalling sets the six attributes directly and
 * the getters only read them back.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

//<VarDefine vid="..." name="..." type="..." size="..." scale="..." updatable="..."/>
@XmlAccessorType(XmlAccessType.FIELD)
public class VarDefine {
    @XmlAttribute(name="vid")
    protected String vid;

    @XmlAttribute(name="name")
    protected String name;

    /** The variable type, an index into Db2ProcVariable.SQL_TYPE_NAMES. */
    @XmlAttribute(name="type")
    protected int type;

    /**
     * A missing size leaves 0, while a missing scale, kept as a String, leaves null.
     */
    @XmlAttribute(name="size")
    protected int size;

    @XmlAttribute(name="scale")
    protected String scale;

    /**
     * A missing updatable attribute reads as false.
     */
    @XmlAttribute(name="updatable")
    protected boolean updatable;

    public String getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public String getScale() {
        return scale;
    }

    public boolean isUpdatable() {
        return updatable;
    }
}
