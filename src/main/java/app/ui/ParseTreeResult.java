/*
 * ANTLR parser-rule return scope that carries the resulting CommonTree and exposes it through
 * getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class ParseTreeResult extends ParserRuleReturnScope {
    CommonTree tree;

    public Object getTree() {
        return tree;
    }
}
