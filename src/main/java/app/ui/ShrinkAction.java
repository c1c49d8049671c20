/*
 * Swing action, labeled with the given text, that calls shrink on its PrintPreviewDialog whenever
 * it is performed.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShrinkAction extends AbstractAction
{
  ShrinkAction(PrintPreviewDialog d, String text)
  {
    super(text);
    this.d = d;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.d.shrink();
  }

  final PrintPreviewDialog d;
}
