/*
 * Subclasses Swing's ImageView only to turn on synchronous loading, which the constructor sets
 * once for each view it creates.
 */
package app.ui;

import javax.swing.text.Element;
import javax.swing.text.html.ImageView;

/**
 * Image view of StyledHtmlEditorKit: images load synchronously, so a page is laid out with its
 * images in place instead of growing as they arrive.
 */
class InlineImageView extends ImageView {
  InlineImageView(Element element) {
    super(element);
    setLoadsSynchronously(true);
  }
}
