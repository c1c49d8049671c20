/*
 * Swing action that, when fired, asks the connection tool panel given at construction to collapse
 * its tree.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to collapse the tree
 * 
 */
public class CollapseTreeAction  extends AbstractAction{
   private ConnectionToolPanel tree;

   public CollapseTreeAction(ConnectionToolPanel tree){
       this.tree = tree;
   }   
   
   
    public void actionPerformed(ActionEvent ae)
    {
       tree.collapseTree();
    }
}
