/*
 * Holds the ANTLR tree a parser rule produced and returns it through getTree.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class TreeRuleResult extends ParserRuleReturnScope
{
	CommonTree tree;
	public Object getTree()
	{
		return tree;
	}
}
