/*
 * Color swatch whose color is fetched from the compare options' added color on each getColor call,
 * so it reflects the current setting.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

class DiffAddedColorOption extends ColorSwatchIcon {
    /** reference to enclosing class */
    final ResultsDiffPanel owner;

    DiffAddedColorOption(ResultsDiffPanel owner) {
        this.owner = owner;
    }

    @Override
    public Color getColor()
    { return CompareOptions.getAddedColor(); }
}
