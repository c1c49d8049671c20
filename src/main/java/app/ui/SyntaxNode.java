package app.ui;

import antlr.CommonAST;
import antlr.Token;
import antlr.collections.AST;

import java.util.List;
import java.util.Set;

/**
 * Subclass of CommonAST that keeps the column of its leading token and
 *   an extent computed from that column and the token length.
 */
public class SyntaxNode extends CommonAST implements StatementTypes, SqlTokens {
   /**
    * column is the first column the node covers and extent the last, both inclusive; extent moves
    * whenever the text is set.
    */
   int column;
   int extent;
   int index;
   int visitFlag = 0;
   SyntaxNode parentNode;

   public void initialize(Token tok) {
      // Set before super.initialize, which sets the text and so the extent.
      column = tok.getColumn();
      super.initialize(tok);
   }

   public void setText(String text) {
      super.setText(text);
      // With column 5 and text "FROM", extent = 5 + 4 - 1 = 8. Null text counts as length 0, so
      // extent becomes column - 1.
      extent = column + getTextLength() - 1;
   }

   // Index is 0-relative.
   public int getIndex() {
      return index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public int getExtent() {
      return extent;
   }

   public void setExtent(int extent) {
      this.extent = extent;
   }

   public int getColumn() {
      return column;
   }

   public void setColumn(int column) {
      this.column = column;
   }

   /** returns the visitFlag */
   public int getVisitFlag() {
      return visitFlag;
   }

   /** sets the visitFlag */
   public void setVisitFlag(int v) {
      visitFlag = v;
   }


   /** Gets the parent node for this AST. Set during add. */
   public SyntaxNode getParentNode() {
      return parentNode;
   }

   public void setParentNode(SyntaxNode s) {
      parentNode = s;
   }

   int getTextLength() {
      return getText() == null ? 0 : getText().length();
   }

   public void startAfter(AST predec) {
      // predec must be a SyntaxNode. Only the start moves; extent is left as it was.
      column = ((SyntaxNode)predec).getExtent() + 1;
   }

   /**
    * Token at column 20 (not type 1) gives extent 19; of type 1 it gives 120.
    */
   public void setExtentFromToken(Token leadIn) {
      // Ends just before the token, or well past it for token type 1.
      if (leadIn.getType() == 1)
         extent = leadIn.getColumn() + 100;
      else
         extent = leadIn.getColumn() - 1;
   }

   /**
    * Covers the gap between two nodes: predecessor extent 10 and successor column 15 give column
    * 11 and extent 14.
    */
   public void spanBetween(AST predec, AST succ) {
      startAfter(predec);
      extent = ((SyntaxNode)succ).getColumn() - 1;
   }

   public void spanFromNodeAndToken(AST predec, Token end) {
      startAfter(predec);
      setExtentFromToken(end);
   }

   /** Set the span given the start and end tokens. */
   public void spanFromTokens(Token start, Token end) {
      // Start token "BEGIN" at column 3 gives column 3 + 5 + 1 = 9. The start token's text must
      // not be null.
      column = start.getColumn() + start.getText().length() + 1;
      setExtentFromToken(end);
   }

   /** Build a display for debugging. */
   public String toString() {
      String t = getText();
      if (t == null)
         t = "";
      return t + "[" + column + "-" + getExtent() + "]";
   }

   // ----------------------------------
   // Section for visitor pattern

   /** Applies the visitor to this node and all its descendants. */
   public boolean applyVisitor(CodeScopeInfo visitor) {
      // Returns true if this node or any descendant was accepted. Children are walked even after a
      // match, so every accepted node gets its location set.
      SyntaxNode n;
      boolean visited = false;

      // Apply current node to the visitor action code.
      if (visitor.accepts(this)) {
         visitor.setLocation(visitFlag);
         visited = true;
      }
      // Scan children trees as well
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            if (n.applyVisitor(visitor))
               visited = true;
      }
      return visited;
   }

   /** Collect a list of statement nodes.
    * The collection is kept in source order. */
   public void collectStatements(List statements) {
      SyntaxNode n;

      // A statement node is added without descending, so statements nested inside it are not
      // collected.
      if (this instanceof TypedStatement) {
         statements.add(this);
         return;
      }
      // Recurse into the children.
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            n.collectStatements(statements);
      }
   }

   /** Apply the visitor only to marked nodes. */
   public void visitMarked(CodeScopeInfo visitor) {
      SyntaxNode n;

      // Apply current node to the visitor action code.
      if (this instanceof TextLeaf)
         applyVisitor(visitor);

      // Recurse into the children.
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            n.visitMarked(visitor);
      }
   }

   /** Extend a list of collected token */
   public void collectTokens(List<StatementBatch> tokens) {
      // At this level only the children are walked; this node adds nothing itself.
      SyntaxNode n;

      // Recurse into the children.
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            n.collectTokens(tokens);
      }
   }

   /** Apply to all column-filled tokens. */
   public void applyToTokens(StatementBatch tokens) {
      SyntaxNode n;

      // Recurse into the children.
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            n.applyToTokens(tokens);
      }
   }

   /** Apply to all column-filled tokens. */
   public void applyToTokensReverse(StatementBatch tokens) {
      // Children are walked first to last, the same order as applyToTokens.
      SyntaxNode n;

      // Recurse into the children.
      for (n = (SyntaxNode) getFirstChild(); n != null;
            n = (SyntaxNode) n.getNextSibling()) { 
            n.applyToTokensReverse(tokens);
      }
   }

   /** @returns true if this node is accepted and some child subtree matches as well. */
   public boolean allMatch(CodeScopeInfo searcher) {
      // A leaf always yields false even when accepted, because complete starts false and there is
      // no child to set it. The walk stops at the first matching child.
      SyntaxNode n;
      boolean complete = false;       // No match yet

      // Apply current node to the search, then scan the children trees.
      if (!searcher.accepts(this))
         return false;
      for (n = (SyntaxNode) getFirstChild(); n != null && !complete;
            n = (SyntaxNode) n.getNextSibling()) { 
            if ((complete = n.allMatch(searcher)))
               break;
      }

      return complete;
   }

   /** Add a child together with its right siblings.
    * Every added node gets its index and points to this node as parent. */
   public void addChild(AST ast2Add) {
      // ast2Add and all its right siblings must be SyntaxNodes. A null argument changes nothing.
      // Afterwards extent is the last added sibling's extent and column is unchanged.
      int inx;
      SyntaxNode n, addNode;
      // Allow for addChild of nil to serve. Follows CommonAST concept.
      if (ast2Add == null)
         return;

      addNode = ((SyntaxNode) ast2Add);
      // Counted before super.addChild, so with 2 existing children the added nodes get indexes 2,
      // 3 and so on.
      inx = getNumberOfChildren();
      addNode.setIndex(inx);

      // First node gets added, all nodes label their new parent.
      super.addChild(addNode);
      addNode.setParentNode(this);

      // All subsequent right siblings get indexed and
      // back-linked to their parent.
      for (n = addNode; n.getNextSibling() != null;) {
         n = (SyntaxNode) n.getNextSibling();
         inx++;
         n.setIndex(inx);
         n.setParentNode(this);
      }

      // Set the new extent from the last sibling.
      extent = n.getExtent();
   }

   /** Returns the first node that matches the description. */
   public SyntaxNode findChild(Class nodeType, String text) {
      // text must not be null. The class must equal nodeType exactly, so subclasses never match.
      // The search is preorder and returns null when nothing matches.
      SyntaxNode n, found = null;

      if (text.equalsIgnoreCase(getText()) &&
            this.getClass().equals(nodeType))
         return this;

      for (n = (SyntaxNode) getFirstChild(); n != null && found == null;
            found = n.findChild(nodeType, text), n = (SyntaxNode) n.getNextSibling());

      return found;
   }

   /** Returns the nearest ancestor statement whose type is in the given set. */
   public TypedStatement findEnclosingStatement(Set<Integer> inwardNodes) {
      SyntaxNode n;

      // The search starts at the parent, so this node is never returned even if it qualifies.
      // Returns null when no ancestor matches.
      for (n = getParentNode(); n != null; n = n.getParentNode()) {
         if ((n instanceof TypedStatement) &&
               inwardNodes.contains(((TypedStatement)n).getStatementType()))
            return (TypedStatement) n;
      }
      return null;
   }
   
}
