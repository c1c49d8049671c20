package app.ui;

import antlr.collections.AST;

public class AstWithExtent extends SqlFormatNode
{
    /**
     * Expects SqlFormatNode arguments; any other AST type fails the cast.
     */
    public void addChild(AST lastChild) {
        super.addChild((SqlFormatNode)lastChild);
        // Walk to the last node of the added sibling chain and add its extent
        while (lastChild.getNextSibling() != null) {
            lastChild = (SqlFormatNode)((SqlFormatNode)lastChild).getNextSibling();
        }
        this.extent += ((SqlFormatNode)lastChild).getExtent();
    }
}
