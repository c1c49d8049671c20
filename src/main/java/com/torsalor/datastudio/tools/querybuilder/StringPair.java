/*
 * Serializable holder for two strings plus a RowTransferHandler reference. Its fields are
 * package-visible, and only first and second can be reassigned.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.io.Serializable;

@SuppressWarnings("serial")
public class StringPair implements Serializable 
{  
  public StringPair(RowTransferHandler handler, String first, String second) 
  {
     this.handler = handler;
     this.first = first;
     this.second = second;  
  }
    
  String first;
  String second;
  
  final RowTransferHandler handler;

}
