/*
 * ANTLR parser rule return scope that carries a CommonTree, exposed through getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class CommonTreeReturnScope extends ParserRuleReturnScope
{

    public Object getTree()
    {
        return tree;
    }

    CommonTree tree;
}
