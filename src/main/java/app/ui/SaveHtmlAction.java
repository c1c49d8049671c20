package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveHtmlAction implements ActionListener {
   final FileDiffPanel model;

   SaveHtmlAction(final FileDiffPanel model) {
      this.model = model;
   }

   /**
    * Does nothing when there are no differences, or when the callback is neither in a DiffPanelView
    * nor in a FileCompareDialog.
    */
   public void actionPerformed(final ActionEvent e) {
      if (model.getDifferences() != null) {
         SaveQueryAction action = new SaveQueryAction();

         if (model.callback.getParent() instanceof DiffPanelView) {
            // The synthetic event uses this listener as its source, with id 0.
            action.performAction(((DiffPanelView) model.callback.getParent()).getFrame(), new ActionEvent(this, 0, "Save HTML"));
         } else if (model.callback.getFrame() instanceof FileCompareDialog) {
            ((FileCompareDialog) model.callback.getFrame()).saveHTML();
         }
      }
   }
}
