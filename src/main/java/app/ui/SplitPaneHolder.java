/*
 * The constructor creates a new JSplitPane and stores the int argument only in position, without
 * applying it to the split pane; dividerState is left null.
 */
package app.ui;

import javax.swing.JSplitPane;

/**
 * Holds a split pane together with its position.
 */

  class SplitPaneHolder
   {
      public JSplitPane splitPane;
      DividerState dividerState;
      int position;
   final DiffColorProvider owner;

 public SplitPaneHolder( DiffColorProvider diffColorProvider, int vertical)
      {
         this.owner = diffColorProvider;
         splitPane = new JSplitPane();
         position = vertical;
      }
   }
