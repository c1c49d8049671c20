/*
 * A keyword node that breaks the line before itself and follows the style's keyword break and case
 * options. In prepare, a type-4 node above level 1 keeps its line and sets its parent's level to
 * the writer's current indent.
 */
package app.ui;

public class SelectFormatNode extends SqlFormatNode
{

    @Override
    public void inheritCase(FormatOptions style)
    {
        super.inheritCase(style);
        setNewlineBefore(true);
        setNewlineAfter(style.isBreakAfterKeywords());
        setUpperCase(style.isUpperCaseKeywords());
    }

    @Override
    public void prepare(IndentationWriter out)
    {
        if (isSelect())
        {
            if (this.level > 1)
            {
                setNewlineBefore(false);
                int subLevel = out.getIndentLevel();
                this.getParent().setLevel(subLevel);
            }
        }
    }

    boolean isSelect()
    {
        return this.getType() == 4;
    }
}
