/*
 * Colour swatch for the results diff legend, set to the CompareOptions changed colour. Nothing is
 * cached here, so getColor returns the option's value at the moment of the call.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

/**
 * Legend swatch for changed rows; the color is read from CompareOptions on every call.
 */
class ChangedColorProvider extends ColorSwatchIcon
{
    final ResultsDiffPanel owner;

    ChangedColorProvider(ResultsDiffPanel owner) {
        super();
        this.owner = owner;
    }

    public Color getColor() {
        return (CompareOptions.getChangedColor());
    }
}
