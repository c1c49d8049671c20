/*
 * SQL format node that keeps each child exactly one level below itself.
 */
package app.ui;

import antlr.collections.AST;

public class IndentedFormatNode extends SqlFormatNode {

	@Override
	public void addChild(AST child) {
		SqlFormatNode childNode = (SqlFormatNode) child;
		super.addChild(childNode);
		childNode.setLevel(this.level + 1);
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
		SqlFormatNode childNode = (SqlFormatNode) getFirstChild();

		// children are always one level deeper than this node
		while (childNode != null) {
			// Going through setLevel lets nested IndentedFormatNode children renumber their own
			// subtrees: level 2 here gives grandchildren 4.
			childNode.setLevel(level + 1);
			childNode = (SqlFormatNode) childNode.getNextSibling();
		}
	}
}
