/*
 * Extends the JPEG write parameters with the default locale and a quality setter that checks its 0
 * to 1 input before storing a converted value.
 */
package app.ui;

import java.util.Locale;

import javax.imageio.plugins.jpeg.JPEGImageWriteParam;

class JpegWriteParam
  extends JPEGImageWriteParam {
  public JpegWriteParam() {
    super(Locale.getDefault());
  }

  public void setCompressionQuality(float quality) {
    // Both bounds are inclusive; for example, 0.75 stores 256 - 192 = 64, and 1.0 stores 0.
    if (quality < 0.0F || quality > 1.0F) {
      throw new IllegalArgumentException("Quality out-of-bounds!");
    }
    // Stores the quality inverted and scaled to the 0..256 range
    this.compressionQuality = 256 - (quality * 256);
  }
}
