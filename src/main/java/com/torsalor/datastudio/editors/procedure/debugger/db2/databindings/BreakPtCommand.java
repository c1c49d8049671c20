/*
 * Abstract base for breakpoint commands; field access binds the int bid to the bid attribute of
 * the subclass element being marshalled.
 */
package com.torsalor.datastudio.editors.procedure.debugger.db2.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

import app.ui.ReservedPlaceholder;

// breakpoint commands carry the breakpoint id as attribute bid="123"

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class BreakPtCommand extends ReservedPlaceholder {

    /**
     * An id that was never set is written as bid="0", the int default.
     */
    @XmlAttribute(name="bid")
    protected int bid;

    public void setBid(int bid) {
        this.bid = bid;
    }
}
