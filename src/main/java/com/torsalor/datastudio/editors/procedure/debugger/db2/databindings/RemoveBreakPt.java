package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

//<RemoveBreakPt bid="123"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="RemoveBreakPt")
public class RemoveBreakPt extends BreakPtCommand {
}
