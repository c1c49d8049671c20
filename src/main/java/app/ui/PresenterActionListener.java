package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is used to listen to presenter window actions.
 */
class PresenterActionListener
  implements ActionListener
{
  final ChainStepDialog presenter;

  PresenterActionListener(ChainStepDialog presenter)
  {
    this.presenter = presenter;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Any action from the presenter window cancels it; the event itself is never inspected.
    presenter.onCancel();
  }
}
