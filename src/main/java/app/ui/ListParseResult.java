/*
 * ANTLR rule return scope that carries a CommonTree in a package-visible field.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

/**
 * getTree returns the CommonTree held in tree, typed as Object.
 */
public class ListParseResult extends ParserRuleReturnScope {
    
    CommonTree tree;  
    
    public Object getTree() {
        return tree;
    }
}
