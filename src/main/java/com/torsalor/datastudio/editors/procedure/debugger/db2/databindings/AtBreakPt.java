package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

//<AtBreakPt/>
// Reports that execution stopped at a breakpoint; the line itself comes in AtLine.
@XmlAccessorType(XmlAccessType.FIELD)
public class AtBreakPt {
}
