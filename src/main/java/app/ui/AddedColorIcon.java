/*
 * Swatch icon that reads its color from CompareOptions on each getColor call, so it picks up the
 * current added-lines color.
 */
package app.ui;

import com.torsalor.datastudio.options.CompareOptions;

import java.awt.Color;

class AddedColorIcon extends ColorSwatchIcon {
   final FileDiffPanel diffPanel;

   AddedColorIcon(FileDiffPanel diffPanel) {
      this.diffPanel = diffPanel;
   }

   @Override
   public Color getColor() {
      return CompareOptions.getAddedColor();
   }
}
