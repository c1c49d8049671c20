/*
 * ANTLR return scope whose tree is set by the parser rule. It stays null until that rule assigns
 * it.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

/**
 * Return scope of the list expression parser's identifier rule; getTree returns the CommonTree
 * held in tree.
 */
public class ParserResult2 extends ParserRuleReturnScope {

    /**
     * Package-private so the parser can assign it directly.
     */
    CommonTree tree;

    public Object getTree() {
        return tree;
    }
}
