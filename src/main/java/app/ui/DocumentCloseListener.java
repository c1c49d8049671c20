/*
 * Decides whether a closing document may close, working with its pane's close mode so that a
 * multi-document close can be cancelled or turned into a discard. On closing, a discard mode lets
 * the document go without asking. A cancel-close mode vetoes it. Otherwise the panel view is
 * asked. After a close, it refreshes the titles and puts the pane back in single-close mode once a
 * close-all or close-others run has finished.
 */
package app.ui;

import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentComponentListener;

class DocumentCloseListener
  implements DocumentComponentListener
{
  final EditorDocumentComponent owner;
  
  DocumentCloseListener(EditorDocumentComponent owner)
  {
    this.owner = owner;
  }
  
  public void documentComponentClosing(DocumentComponentEvent e)
  {
    // Closing is allowed by default, and only the cancel paths below take it back.
    this.owner.setAllowClosing(true);
    
    CloseModeDocumentPane pane = (CloseModeDocumentPane)this.owner.getDocumentPane();
    if (pane.isDiscardMode()) {
      return;
    }
    if (!pane.isCancelCloseMode())
    {
      CPanelView view = (CPanelView)this.owner.getComponent();
      int code = view.queryState(pane.isMultiClose(), false, pane.canClose());
      if (code == CPanelView.CANCEL)
      {
        // Switching the pane to cancel-close mode makes every remaining document in the same
        // multi-close reach the else branch, so they are all vetoed without asking again.
        pane.setCloseMode(CloseMode.CANCEL_CLOSE);
        this.owner.setAllowClosing(false);
      }
      else if (code == CPanelView.BUTTON_OTHER)
      {
        if (pane.isCloseAllMode()) {
          pane.setCloseMode(CloseMode.DISCARD_ALL);
        } else if (pane.isCloseOthersMode()) {
          pane.setCloseMode(CloseMode.DISCARD_OTHERS);
        }
      }
    }
    else
    {
      this.owner.setAllowClosing(false);
    }
  }
  
  public void documentComponentOpened(DocumentComponentEvent e) {}
  
  public void documentComponentClosed(DocumentComponentEvent e)
  {
    CloseModeDocumentPane pane = (CloseModeDocumentPane)this.owner.getDocumentPane();
    pane.updateTitles();
    // A close-all run ends when no documents remain, and a close-others run ends when only the
    // kept document remains.
    if (((pane.isCloseAllMode()) && (pane.getDocumentCount() == 0)) || ((pane.isCloseOthersMode()) && (pane.getDocumentCount() == 1))) {
      pane.setSingleCloseMode();
    }
  }
  
  public void documentComponentMoving(DocumentComponentEvent e) {}
  
  public void documentComponentMoved(DocumentComponentEvent e) {}
  
  public void documentComponentActivated(DocumentComponentEvent e)
  {
    CloseModeDocumentPane pane = (CloseModeDocumentPane)this.owner.getDocumentPane();
    pane.updateTitles();
  }
  
  public void documentComponentDeactivated(DocumentComponentEvent e) {}
}
