/*
 * Shows the file and data of the preview icon selected in the panel's image list.
 */
package app.ui;

import com.jidesoft.list.ImagePreviewList;

import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PreviewSelectionListener implements ListSelectionListener {
   final ImagePanel2 panel;

   PreviewSelectionListener(ImagePanel2 owner) {
      panel = owner;
   }

   public void valueChanged(ListSelectionEvent evt) {
      // Waits until the selection stops adjusting and skips index -1. The index taken from the
      // event's list is then used on the panel's own list model.
      ImagePreviewList list = (ImagePreviewList) evt.getSource();

      // Show the contents of the selected element.
      if (!evt.getValueIsAdjusting() && list.getSelectedIndex() >= 0) {
         ListModel model = panel.imageList.getModel();
         FilePreviewImageIcon icon = (FilePreviewImageIcon)
            model.getElementAt(list.getSelectedIndex());

         panel.setContents(icon.file, icon._data);
      }
   }
}
