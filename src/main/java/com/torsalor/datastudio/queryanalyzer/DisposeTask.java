/*
 * Runnable that disposes the holder's editor window when run, doing nothing while that window is
 * null.
 */
package com.torsalor.datastudio.queryanalyzer;

class DisposeTask implements Runnable {

     final DialogHolder owner;

     DisposeTask(DialogHolder owner) {
         this.owner = owner;
     }

     public void run() {
         if (owner.editorWindow != null) {
             owner.editorWindow.dispose();
         }
     }
 }
