package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A request that PSMDRequest carries to the debugger's session manager, written under its own
 * root element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Request {
}
