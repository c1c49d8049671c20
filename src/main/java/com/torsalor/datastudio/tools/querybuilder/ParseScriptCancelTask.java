/*
 * Aborts a script parse and reports it. It interrupts the QueryExecutionThread's wait thread when
 * one exists and is not already interrupted, otherwise disposes its editor window if present, and
 * in every case then shows an "Unable to parse script." message over the query frame.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.Messages;

class ParseScriptCancelTask implements Runnable
   {
       ParseScriptCancelTask (QueryExecutionThread qe)
       {
         super ();
         mh = qe;
       }


       public void run ()
       {
         if (mh.waitThread != null && !mh.waitThread.isInterrupted ())
         {
           mh.waitThread.interrupt ();
         }
         else if (mh.editorWindow != null)
         {
           mh.editorWindow.dispose ();
         }
         DialogUtils.showMessageWithTitle (mh.queryFrame, 
               Messages.get("QueryBuilderExecuteEditThread.msgUnableParseScript", "Unable to parse script."),
               Messages.get("QueryBuilderExecuteEditThread.titleParseScript", "Parse Script"),
               JOptionPane.OK_OPTION);
       }


       final QueryExecutionThread mh;
   }
