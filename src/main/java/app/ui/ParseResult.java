/*
 * A rule return scope whose getTree hands back the CommonTree held in tree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class ParseResult
    extends ParserRuleReturnScope
{
    CommonTree tree;

    public Object getTree()
    {
        return tree;
    }
}
