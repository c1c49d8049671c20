/*
 * Switches a PageDialog to the page whose full title matches the event's action command, then
 * marks the paired button selected in its ButtonGroup, so the group reflects the page actually
 * shown.
 */
package app.ui;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;

class PageSelectAction extends AbstractAction
{
  final ButtonPanel buttonsPanel;
  final ButtonGroup group;
  final JideButton button;
  final PageDialog dialog;

  PageSelectAction ( PageDialog d, ButtonPanel p
                   , ButtonGroup g, JideButton b
                   )
  {
    dialog = d;
    buttonsPanel = p;
    group = g;
    button = b;
  }


  public void actionPerformed(ActionEvent e)
  {
    // The action command must carry the page's full title, because that string is the lookup key.
    AbstractDialogPage selectedPage = dialog._pageList.getPageByFullTitle(e.getActionCommand());
    dialog.setCurrentPage ( selectedPage, buttonsPanel );


    // Select the button only if the dialog actually switched to the requested page.
    AbstractDialogPage p1 = dialog.getCurrentPage();
    if (p1 == selectedPage)
      group.setSelected(button.getModel(), true);
  }


}
