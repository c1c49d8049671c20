package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import app.ui.ReservedPlaceholder;

//<StepReturn/>

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="StepReturn")
public class StepReturn extends ReservedPlaceholder {
}
