/*
 * Swatch icon whose color is read from CompareOptions on each getColor call, so it shows the
 * current setting instead of a stored one.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

class ChangedColorSource extends ColorSwatchIcon {
	final FileDiffPanel owner;
	ChangedColorSource(FileDiffPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public Color getColor() {
		return CompareOptions.getChangedColor();
	}
}
