/*
 * A swatch icon whose color is read from the CompareOptions deleted color on every getColor call,
 * so a changed option shows without rebuilding the icon.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

class DeletedColorStyle extends ColorSwatchIcon
{
    final FileDiffPanel context;
    
    DeletedColorStyle(FileDiffPanel context)
    {
        this.context = context;
    }
    
    public Color getColor()
    {
        return CompareOptions.getDeletedColor();
    }
}
