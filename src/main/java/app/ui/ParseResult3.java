/*
 * Rule return scope that carries an ANTLR CommonTree and hands it out as an Object through
 * getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class ParseResult3 extends ParserRuleReturnScope {
    CommonTree tree;
    
    public Object getTree() {
        return tree;
    }
}
