/*
 * ANTLR rule return scope whose getTree hands back the stored CommonTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class KeywordResult extends ParserRuleReturnScope
{
    CommonTree tree;

    public Object getTree()
    {
        return tree;
    }
};
