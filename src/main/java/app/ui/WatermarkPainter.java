/*
 * Holds a light gray color and two JOGL TextRenderer instances, a small 10-point plain Arial and a
 * large 100-point bold Arial. Both renderers use anti-aliasing and fractional metrics.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Color;
import java.awt.Font;

public class WatermarkPainter
{
  private GLDisplayLists parent;
  private boolean visible = false;
  private int count = 0;
  private Color _color = new Color(192, 192, 192);
  private TextRenderer smallTextRenderer = new TextRenderer(new Font("arial", Font.PLAIN, 10), true, true);

  private TextRenderer largeTextRenderer = new TextRenderer(new Font("arial", Font.BOLD, 100), true, true);
}
