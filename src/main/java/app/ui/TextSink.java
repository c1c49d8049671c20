/*
 * Visitor and permission-set contract that also accepts text through appendText.
 */
package app.ui;

public interface TextSink extends ObjectVisitor2, PermissionSet
{
  void appendText(String text);
}
