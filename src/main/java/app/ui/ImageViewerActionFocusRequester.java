/*
 * Runnable that calls requestFocus on the component it was built with when it runs; the owning
 * action is stored alongside it.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request as a Runnable so it can be deferred.
 */
class ImageViewerActionFocusRequester implements Runnable
{
  final JComponent component;
  final ImageViewerAction owner;

  ImageViewerActionFocusRequester(ImageViewerAction owner_, JComponent component_)
  {
    owner = owner_;
    component = component_;
  }

  public void run()
  {
    component.requestFocus();
  }
}
