/*
 * Image icon for the processing animation, loaded through the thread's context class loader, with
 * the owning label as its image observer.
 */
package app.ui;

import javax.swing.ImageIcon;

/**
 * The label's processing animation: the animated image, repainting the label as its frames
 * change.
 */
class AnimatedIcon extends ImageIcon {

  AnimatedIcon(AnimatedLabel label) {
    super(Thread.currentThread().getContextClassLoader().getResource(AnimatedLabel.PROCESSING_ICON_PATH));
    setImageObserver(label);
  }
}
