/*
 * Describes one frame of the debugged call stack; DebugSessionState.loadStackFrames fills its
 * package-private fields directly.
 */
package com.torsalor.debugger.mssql.impl;

import app.ui.LineNumbered;
import app.ui.ExecutionInfo;

class StackPointer implements ExecutionInfo {
  private static final long serialVersionUID = -1954984887298859286L;

/** The depth of the stack. */
    int stackDepth;
    /** The line number associated with the context-object. */
	int lineNumber;
	/** The current position. */
	LineInfo location;
	/** The name of the database. */
	String dbName;
	/** The state object ( owner ) associated with this stack entry. */
	final DebugSessionState session;
	
	/**
	 * Depth and line number start at -1 and location and database name at null until the loader
	 * sets them; only the owning state is fixed here.
	 */
	StackPointer( DebugSessionState state ) {
	   this.session = state;
	   this.stackDepth = -1;
	   this.lineNumber = -1;
	   this.location = null;
	   this.dbName = null;
	}

    public int getStackDepth( ) { return this.stackDepth; }
    
    public int getLineNumber( ) { return this.lineNumber; }

    public LineNumbered getLocation( ) { return this.location; }

    /**
     * Frames are equal when database name, line number, depth and location all match; the owning
     * session is not compared. dbName and location must be set, since both are dereferenced.
     * hashCode XORs the same four values, so equal frames hash alike.
     */
    public boolean equals( Object o ) {
	   if((o == null) || (!(o instanceof ExecutionInfo))) {
	      return false;
	   }
	   StackPointer sp = (StackPointer) o;
	   return this.dbName.equals( sp.dbName ) 
	   && this.lineNumber == sp.lineNumber 
	   && this.stackDepth == sp.stackDepth
	   && this.location.equals( sp.location );
	}
    
    public int hashCode( ) {
       return this.dbName.hashCode()^
       this.stackDepth^
       this.lineNumber^
       this.location.hashCode();
    }
	
    public String getDbName( ) { return this.dbName; }

	public String toString( ) {
	   StringBuffer buf = new StringBuffer( "{IAQStackPointer: [" );
	   buf.append( this.dbName );
	   buf.append( "][" );
	   buf.append( this.lineNumber );
	   buf.append( "][" );
	   buf.append( this.stackDepth );
	   buf.append( "][" );
	   buf.append( this.location );
	   buf.append( "]}" );
	   return buf.toString();
	}
}
