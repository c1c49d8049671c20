package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ReservedPlaceholder;

//<StepOver/>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="StepOver")
public class StepOver extends ReservedPlaceholder {
}
