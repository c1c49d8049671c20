/*
 * Carries the tree built by a parser rule, extending ANTLR's rule return scope so callers can
 * fetch it through getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class ValueParseResult extends ParserRuleReturnScope {

   CommonTree tree;
   
   /**
    * Returns the tree field as it stands, which is null until assigned.
    */
   public Object getTree() {
      return tree;
   }
   
}
