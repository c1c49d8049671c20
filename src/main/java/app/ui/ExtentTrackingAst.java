/*
 * SQL formatting node that adjusts each added child by its token type and keeps a running extent
 * total. Types 4 and 26 are indented one level below this node; types 459, 462 and 463 lose their
 * newlines before and after.
 */
package app.ui;

import antlr.collections.AST;

public class ExtentTrackingAst extends SqlFormatNode {

  @Override
  public void addChild(AST child) {

    SqlFormatNode node = (SqlFormatNode) child;

    switch (child.getType()) {

      case 4:
      case 26:
        node.setLevel(level + 1);
        break;

      case 459:
        node.setNewlineBefore(false);
        node.setNewlineAfter(false);
        break;

      case 462:
        node.setNewlineBefore(false);
        node.setNewlineAfter(false);
        break;

      case 463:
        node.setNewlineBefore(false);
        node.setNewlineAfter(false);
        break;
    }

    super.addChild(child);

    /*// Add the extent of the last sibling in the added chain */
    SqlFormatNode lastNode = node;
    while (lastNode.getNextSibling() != null) {
      lastNode = (SqlFormatNode) lastNode.getNextSibling();
    }

    extent += lastNode.getExtent();
  }
}
