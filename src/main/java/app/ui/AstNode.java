/*
 * Tree node for a parsed statement that tracks an inclusive column span, column to extent, and its
 * index among its siblings. Column comes from the token on initialize, and setText derives extent
 * from the text length; the place methods instead set the span from neighbouring nodes or tokens.
 * addChild numbers the appended children and stretches the parent's extent to the last one, and
 * findNode searches depth-first for a node by exact class and case-insensitive text.
 */
package app.ui;

import antlr.CommonAST;
import antlr.Token;
import antlr.collections.AST;

public class AstNode extends CommonAST implements StatementTypes, PositionedNode {
  int column;
  int extent;
  int index;

  public AstNode() {
  }

  @Override
  public void initialize(Token tok) {
    // Set before super.initialize, which sets the text and so runs setText's extent calculation
    // against this column.
    this.column = tok.getColumn();
    super.initialize(tok);
  }

  @Override
  public void setText(String t) {
    super.setText(t);
    // Extent is inclusive: text "abc" starting at column 5 gives extent 5 + 3 - 1 = 7.
    this.extent = this.column + this.getTextLength() - 1;
  }

  public int getIndex() {
    return this.index;
  }

  public void setIndex(int start) {
    this.index = start;
  }

  public int getExtent() {
    return this.extent;
  }

  public void setExtent(int end) {
    this.extent = end;
  }

  @Override
  public int getColumn() {
    return this.column;
  }

  public void setColumn(int param) {
    this.column = param;
  }

  public boolean containsColumn(int pos) {
    return pos >= this.column && pos <= this.extent;
  }

  int getTextLength() {
    return this.getText() == null?0:this.getText().length();
  }

  public void placeAfter(AST previous) {
    this.column = ((AstNode)previous).getExtent() + 1;
  }

  public void placeExtent(Token tok) {
    // A token of type 1 gets an extent 100 columns past its column; any other token ends the span
    // just before it, so a token at column 20 gives extent 19.
    this.extent = tok.getType() == 1?tok.getColumn() + 100:tok.getColumn() - 1;
  }

  public void placeBetween(AST previous, AST next) {
    this.placeAfter(previous);
    this.extent = ((AstNode)next).getColumn() - 1;
  }

  public void placeAfterToken(AST previous, Token tok) {
    this.placeAfter(previous);
    this.placeExtent(tok);
  }

  public void placeTokens(Token tok1, Token tok2) {
    // Starts past tok1's text plus one more column: tok1 "IF" at column 3 gives column 3 + 2 + 1 =
    // 6.
    this.column = tok1.getColumn() + tok1.getText().length() + 1;
    this.placeExtent(tok2);
  }

  @Override
  public String toString() {
    String ret;
    if(this.getText() == null) {
      ret = "";
    } else {
      ret = this.getText();
    }

    return ret.concat("[").concat(String.valueOf(this.column)).concat("-").concat(String.valueOf(this.getExtent())).concat("]");
  }

  @Override
  public void addChild(AST c) {
    if(c != null) {
      AstNode child = (AstNode)c;
      // Children are numbered from the current child count, and a sibling chain passed in is
      // numbered consecutively, so adding a chain of two to a node with three children gives
      // indices 3 and 4.
      int index = this.getNumberOfChildren();
      child.setIndex(index);
      super.addChild(child);
      AstNode end = child;

      while(child.getNextSibling() != null) {
        child = (AstNode)child.getNextSibling();
        ++index;
        child.setIndex(index);
        end = child;
      }

      // The parent's extent becomes the last appended sibling's extent, even if that is smaller
      // than before.
      this.extent = end.getExtent();
    }
  }

  public AstNode findNode(Class cls, String name) {
    AstNode node = null;
    if(name.equalsIgnoreCase(this.getText()) && this.getClass().equals(cls)) {
      node = this;
    } else {
      for(AstNode n = (AstNode)this.getFirstChild(); n != null && node == null; n = (AstNode)n.getNextSibling()) {
        node = n.findNode(cls, name);
      }
    }

    return node;
  }
}
