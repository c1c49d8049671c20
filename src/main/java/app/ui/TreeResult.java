/*
 * Rule return value whose getTree returns the package-visible CommonTree field.
 */
package app.ui;

import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.tree.CommonTree;

public class TreeResult extends ParserRuleReturnScope
{
	CommonTree tree;

	public Object getTree()
	{
		return tree;
	}
};
