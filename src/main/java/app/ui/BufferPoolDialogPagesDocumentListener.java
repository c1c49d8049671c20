/*
 * DocumentListener holding the BufferPoolDialog whose scaleSliderToPages it calls on every change.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * All three document events, including attribute-only changes, call the same rescale so the slider
 * follows every edit of the text.
 */
class BufferPoolDialogPagesDocumentListener implements DocumentListener
   {
      final BufferPoolDialog dialog;

 BufferPoolDialogPagesDocumentListener(BufferPoolDialog sizeDialog)
      {
         this.dialog = sizeDialog;
    }


   public void changedUpdate(DocumentEvent e)
   {
      // Called while the document is still sending its notification, and Swing does not allow that
      // same document to be changed at this point.
      dialog.scaleSliderToPages();
   }

   public void insertUpdate(DocumentEvent e)
   {
      dialog.scaleSliderToPages();
   }

   public void removeUpdate(DocumentEvent e)
   {
      dialog.scaleSliderToPages();
   }
}
