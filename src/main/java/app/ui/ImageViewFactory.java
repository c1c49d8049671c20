/*
 * View factory for HTML documents. IMG elements are rendered with InlineImageView, and every other
 * element goes to the standard HTMLEditorKit factory.
 */
package app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

class ImageViewFactory extends HTMLEditorKit.HTMLFactory {
  final StyledHtmlEditorKit editorKit;

  ImageViewFactory(StyledHtmlEditorKit editorKit) {
    this.editorKit = editorKit;
  }

  public View create(Element element) {
    AttributeSet attributes = element.getAttributes();
    Object elementName = attributes.getAttribute(StyleConstants.NameAttribute);
    // An element whose name attribute is not an HTML.Tag, or is a tag other than IMG, falls
    // through to the default factory.
    if (elementName instanceof HTML.Tag) {
      HTML.Tag kind = (HTML.Tag) elementName;
      if (kind == HTML.Tag.IMG) {
        return new InlineImageView(element);
      }
    }

    return super.create(element);
  }
}
