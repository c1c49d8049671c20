package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

//<EnableBreakPt bid="123"/>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="EnableBreakPt")
public class EnableBreakPt extends BreakPtCommand {
}
