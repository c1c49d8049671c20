/*
 * JPEG write parameters that reject qualities outside 0 to 1 and store 256 minus quality times
 * 256, so 0.75 is stored as 64.
 */
package app.ui;

import java.util.Locale;

import javax.imageio.plugins.jpeg.JPEGImageWriteParam;

class JpegQualityWriteParam extends JPEGImageWriteParam
{
	public JpegQualityWriteParam()
	{
		super(Locale.getDefault());
	}

	@Override
	public void setCompressionQuality(float quality)
	{
		if ((quality < 0.0f) || (quality > 1.0f))
		{
			throw new IllegalArgumentException("Quality out-of-bounds!");
		}

		this.compressionQuality = (256.0f - quality * 256.0f);
	}
}
