/*
 * Colour swatch icon whose colour is read from the CompareOptions deleted colour setting on every
 * getColor call.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

class DeletedRowColor extends ColorSwatchIcon
{
    final ResultsDiffPanel owner;

    DeletedRowColor(ResultsDiffPanel x) {
        super();
        this.owner = x;
    }

    public Color getColor() {
        return (CompareOptions.getDeletedColor());
    }

}
