/*
 * Holds one variable in scope at a stack depth, filled field by field by
 * DebugSessionState.storeVariables. The value is a String for most types, and the raw union member
 * for the TYPE_CODE type.
 */
package com.torsalor.debugger.mssql.impl;

import app.ui.TypedProperty;

class SqlVariable implements TypedProperty {
  private static final long serialVersionUID = 1357985221418799796L;

/** The name of this object. */
    String name = null;
    /** The enumerated type of this object. */
    int type = -1;
    /** The type-name of this object. */
    String typeName = null;
    
    /** The value of this object. */
    Object value = null;

    public String getName() { return this.name; }
    public int getType() { return this.type; }
    public String getTypeAsString() { return this.typeName; }
    public Object getValue() { return this.value; }
    
    /**
     * Equality and hashCode use only the name, which must be non-null. Two entries with the same
     * name but different values or types therefore compare equal.
     */
    public boolean equals( Object o ) {
       if((o == null) || (!(o instanceof TypedProperty))) {
          return false;
       }
       SqlVariable aqVar = (SqlVariable) o;
       return this.name.equals( aqVar.name );
    }
        
    public int hashCode( ) { return this.name.hashCode(); }
    
    public String toString() {
       StringBuffer buf = new StringBuffer( "{IAQVariable: [" );
       buf.append( this.name );
       buf.append( "][" );
       buf.append( this.typeName );
       buf.append( "][" );
       buf.append( this.value );
       buf.append( "]}" );
       return buf.toString();
    }
 }
