package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Color;
import java.awt.Font;

/**
 * Holds watermark colour, a visibility flag and two text renderers, one small and one large.
 */
public class WatermarkPainter
{
  private GLDisplayLists parent;
  private boolean visible = false;
  private int count = 0;
  private Color _color = new Color(192, 192, 192);
  /**
   * Font style 0 is plain and style 1 is bold.
   */
  private TextRenderer smallTextRenderer = new TextRenderer(new Font("arial", 0, 10), true, true);

  private TextRenderer largeTextRenderer = new TextRenderer(new Font("arial", 1, 100), true, true);
}
