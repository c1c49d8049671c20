/*
 * Keeps one SQL Server debug session's snapshot of the debugged code: its call stack, its line
 * tables, and the variables in scope at each stack depth. After each stop, SqlServerDebuggerImpl
 * calls setLineTables, then loadStackFrames, then storeVariables once for each frame depth read
 * back from getEntries. These methods decode the DCOM structures returned by the debugger proxy.
 * Callers read the snapshot through the TableMetadata getters, by line-table key or by stack
 * depth. Equality rests only on the session id, so the object can serve as the map key for its
 * session context.
 */
package com.torsalor.debugger.mssql.impl;

import java.util.HashMap;
import java.util.Map;

import app.ui.SerializableProperties;
import app.ui.TypedProperty;
import app.ui.LineNumbered;
import app.ui.TableMetadata;
import app.ui.ExecutionInfo;

import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIPointer;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIStruct;
import org.jinterop.dcom.core.JIUnion;

final class DebugSessionState implements TableMetadata
   {
	private static final long serialVersionUID = -1227774075680354842L;
	private final SerializableProperties debuggerContext;
      /** An Array of StackPointer objects. */
      private StackPointer[] stackFrames = null;
      
      /** Maps an Integer key to its line table ( an ExecutionContextInfo ). */
      private Map/*<Integer, ExecutionContextInfo>*/ lineTables = null;
      
      /** Maps the stackdepth (an Integer ) to the variables in scope ( a SqlVariable[] ). */
      private final Map/*<Integer, SqlVariable[]>*/ variablesByDepth = new HashMap();
      
      /** The session id, also passed to SQL Server as the process id. */
      final Short sessionId;
      
      /**
       * sessionId must be non-null, because equals and hashCode dereference it.
       */
      DebugSessionState( SerializableProperties debugContext, Short sessionId )
      {
         this.debuggerContext = debugContext;
         this.sessionId=sessionId;
      }

      /**
       * Replaces the whole frame array with one StackPointer per DCOM struct. Members 0 to 2
       * become the location, member 5 the line number and member 6 the database name. Depth counts
       * down from the array length, so three frames get depths 3, 2 and 1 in array order;
       * storeVariables and getReferencesOf use these depths as keys.
       */
      void loadStackFrames(JIArray array)
      {
         JIStruct[] frames = (JIStruct[]) array.getArrayInstance();
         this.stackFrames = new StackPointer[frames.length];
         for( int i = 0; i < this.stackFrames.length; i++ )
         {
            this.stackFrames[i] = new StackPointer( this );
            this.stackFrames[i].lineNumber = ((Integer)frames[i].getMember(5)).intValue();
            this.stackFrames[i].stackDepth = this.stackFrames.length - i;
            this.stackFrames[i].dbName = ((JIString)frames[i].getMember(6)).getString();
            this.stackFrames[i].location = new LineInfo();
            this.stackFrames[i].location.x = ((Integer)frames[i].getMember( 0 )).intValue();
            this.stackFrames[i].location.y = ((Integer)frames[i].getMember( 1 )).intValue();
            this.stackFrames[i].location.z = ((Integer)frames[i].getMember( 2 )).intValue();
         }
      }
       
      void setLineTables( Map val )
      {
         this.lineTables = val;
      }
      
      /**
       * Decodes one variable list and replaces any array already stored for this depth. Each
       * struct carries a name pointer, a type-name pointer, the type code, and a holder whose
       * short member selects the union member that holds the value.
       */
      void storeVariables(int depth, JIArray array ) 
      {
         this.variablesByDepth.remove( new Integer(depth) );
         JIStruct[] variables = (JIStruct[]) array.getArrayInstance();
         SqlVariable[] ret = new SqlVariable[variables.length];
         for( int i = 0; i < variables.length; i++ )
         {
            ret[i] = new SqlVariable( );
            ret[i].name = ((JIString)((JIPointer)variables[i].getMember(0)).getReferent()).getString();
            ret[i].typeName = ((JIString)((JIPointer)variables[i].getMember(1)).getReferent()).getString();
            ret[i].type = ((Integer) variables[i].getMember(2)).intValue();
         
            // Values of type 34 are kept as the raw union member; all other
            // values are read as strings.
            JIStruct unionHolder = (JIStruct)variables[i].getMember(3);
            Short key = (Short)unionHolder.getMember(0);
            JIUnion union = (JIUnion)unionHolder.getMember(1);
            if( ret[i].type == TypedProperty.TYPE_CODE)
            {
               ret[i].value = union.getMembers( ).get( key );
            }
            else
            {
               // For every other type, the selected member is a pointer to a string, so the stored
               // value is a plain String.
               ret[i].value = ((JIString)((JIPointer)union.getMembers()
                     .get( key )).getReferent()).getString();
            }
         }
         this.variablesByDepth.put( new Integer( depth ), ret );
      }

      /**
       * States with equal session ids are equal whatever their stack or variable contents, which
       * matches hashCode.
       */
      public boolean equals( Object o )
      {
         if(! (o instanceof DebugSessionState))
            return false;
         return ((DebugSessionState)o).sessionId.equals(this.sessionId);
      }
      
      public int hashCode( ) { return this.sessionId.hashCode(); }
      
      /* Returns the line locations recorded in the line table for the given key. */
      public LineNumbered[] getKeysOf( int index ) 
      {
         // Turns each struct in the table's parameters array into a LineInfo from members 0, 1 and
         // 2. A key with no table raises IllegalArgumentException.
         ExecutionContextInfo info = (ExecutionContextInfo)this.lineTables.get( new Integer(index) );
         if( info == null )
            throw new IllegalArgumentException( );
         JIStruct[] items = (JIStruct[]) info.parameters.getArrayInstance();
         LineInfo[] ret = new LineInfo[items.length];
         for( int i = 0; i < items.length; i++ )
         {
            ret[i] = new LineInfo( );
            ret[i].x = ((Integer)items[i].getMember(0)).intValue();
            ret[i].y = ((Integer)items[i].getMember(1)).intValue();
            ret[i].z = ((Integer)items[i].getMember(2)).intValue();
         }
         return ret;
      }
      
      /**
       * Reports the session id as the type value.
       */
      public short getType( ) { return sessionId.shortValue(); }    
      /**
       * Returns the stored array itself, so the result is null until loadStackFrames has run.
       */
      public ExecutionInfo[] getEntries( ) { return this.stackFrames; }
      public TypedProperty[] getReferencesOf( int val ) 
      {
         // Only depths already stored by storeVariables are accepted; any other depth raises
         // IllegalArgumentException.
         if(this.variablesByDepth.containsKey(new Integer( val )) == false )
            throw new IllegalArgumentException( );
         return (TypedProperty[])this.variablesByDepth.get( new Integer( val ) );
      }
      
      public String toString()
      {
         // For each frame, dumps the variables found by its depth and the line locations found by
         // using its line number as the line-table key.
         StringBuffer buf = new StringBuffer( "IAQDebugSessionState -- Begin Dump");
         buf.append( "{ sessionId - " + this.sessionId + "}\r\n" );
         if(this.stackFrames != null)
         {
            for( int i = 0; i < this.stackFrames.length; i++ )
            {
               buf.append( this.stackFrames[i] + "\r\n" );
               buf.append( "{ Variables in stack - \r\n" );
               TypedProperty[] vars = (TypedProperty[])this.variablesByDepth.get( new Integer(this.stackFrames[i].getStackDepth() ) );
               for( int j = 0; j < vars.length; j++ )
               {
                  buf.append( vars[j] + "\r\n" );
               }
               buf.append( "}\r\n" );
               buf.append( "{ Lines - \r\n" );
               LineNumbered[] lines = this.getKeysOf( this.stackFrames[i].getLineNumber() );
               for( int j = 0; j < lines.length; j++ )
               {
                  buf.append( lines[j] + "\r\n" );
               }
               buf.append( "}\r\n" );
            }
         }
         buf.append( "IAQDebugSessionState -- End Dump" );
         return buf.toString();
      }
   }
