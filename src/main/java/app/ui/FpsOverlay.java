/*
 * Draws a frames-per-second readout in a chosen corner of an OpenGL drawable through a
 * TextRenderer. render is meant to be called once per frame: every 100 calls it turns the elapsed
 * time into an average rate, formats the text and lets updateTextBounds grow the cached text size,
 * then draws at a corner computed from that size and the drawable's current dimensions. Nothing is
 * drawn until the first 100 frames have been counted.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

import javax.media.opengl.GLDrawable;

public class FpsOverlay
{
  public static final int UPPER_LEFT = 1;
  public static final int UPPER_RIGHT = 2;
  public static final int LOWER_LEFT = 3;
  public static final int LOWER_RIGHT = 4;

  private int textLocation = LOWER_RIGHT;

  private GLDrawable drawable;

  private TextRenderer textRenderer;

  private DecimalFormat fpsFormat = new DecimalFormat("####.00");

  /**
   * Frames counted since startTime; reset to 0 after each average.
   */
  private int frameCount;

  /**
   * Zero means timing has not started yet.
   */
  private long startTime;

  private String fpsText;

  /**
   * Digit count of the widest value measured so far; starting at 0 makes the first update always
   * measure.
   */
  private int fpsPrecision;

  private int textWidth;
  private int textHeight;
  private int textPadding;

  public FpsOverlay(GLDrawable drawable, int fpsTextSize)
  {
    // The size is a point size for a bold sans-serif font.
    this(drawable, new Font("SansSerif", Font.BOLD, fpsTextSize));
  }

  public FpsOverlay(GLDrawable drawable, Font fpsTextFont)
  {
    // Antialiasing and fractional metrics are both on by default.
    this(drawable, fpsTextFont, true, true);
  }

  public FpsOverlay(
    GLDrawable drawable, Font fpsTextFont, boolean fpsTextAntialiased,
    boolean fpsTextFractionalMetrics)
  {
    this.drawable = drawable;

    textRenderer = new TextRenderer(fpsTextFont, fpsTextAntialiased, fpsTextFractionalMetrics);
  }

  // Gets the on-screen location where the fps text will be drawn.
  public int getTextLocation()
  {
    return textLocation;
  }

  // Sets the on-screen location where the fps text will be drawn.
  public void setTextLocation(int location)
  {
    // Only the four corner constants, 1 to 4, are accepted.
    if (location < UPPER_LEFT || location > LOWER_RIGHT)
    {
      throw new IllegalArgumentException("textLocation");
    }

    textLocation = location;
  }

  // Sets the color of the fps text to be drawn.
  public void setColor(float r, float g, float b, float alpha)
  {
    textRenderer.setColor(r, g, b, alpha);
  }

  // Renders the fps overlay.
  public void render()
  {
    // Mark the start time if necessary.
    if (startTime == 0)
    {
      startTime = System.currentTimeMillis();
    }

    // At intervals, calculate the average fps.
    if (++frameCount >= 100)
    {
      // Example: 100 frames over 2000 ms gives 100 / 2000 * 1000 = 50 fps.
      float fps = 100.0f / (System.currentTimeMillis() - startTime) * 1000.0f;

      updateTextBounds(fps);

      frameCount = 0;
      startTime = System.currentTimeMillis();

      fpsText = "FPS: " + fpsFormat.format(fps);
    }

    // Render the text.
    if (fpsText != null)
    {
      // TextRenderer puts the origin at the lower-left corner, so the upper positions subtract the
      // text height from the drawable height.
      textRenderer.beginRendering(drawable.getWidth(), drawable.getHeight());
      {
        int x = 0;
        int y = 0;

        switch (textLocation)
        {
          case UPPER_LEFT:
            x = textPadding;
            y = drawable.getHeight() - textHeight - textPadding;
            break;

          case UPPER_RIGHT:
            x = drawable.getWidth() - textWidth - textPadding;
            y = drawable.getHeight() - textHeight - textPadding;
            break;

          case LOWER_LEFT:
            x = textPadding;
            y = textPadding;
            break;

          case LOWER_RIGHT:
            x = drawable.getWidth() - textWidth - textPadding;
            y = textPadding;
            break;
        }

        textRenderer.draw(fpsText, x, y);
      }
      textRenderer.endRendering();
    }
  }

  private void updateTextBounds(float fps)
  {
    String boundsText;
    int boundsPrecision;

    // Buckets by number of integer digits; for example, 523.4 fps measures "100.00" with precision
    // 3.
    if (fps >= 10000)
    {
      boundsText = "10000.00";
      boundsPrecision = 5;
    }
    else if (fps >= 1000)
    {
      boundsText = "1000.00";
      boundsPrecision = 4;
    }
    else if (fps >= 100)
    {
      boundsText = "100.00";
      boundsPrecision = 3;
    }
    else if (fps >= 10)
    {
      boundsText = "10.00";
      boundsPrecision = 2;
    }
    else
    {
      boundsText = "9.00";
      boundsPrecision = 1;
    }

    // The box only grows, so after reaching 1200 fps a drop to 50 fps keeps the four-digit width
    // and the text does not shift.
    if (boundsPrecision > fpsPrecision)
    {
      Rectangle2D bounds = textRenderer.getBounds("FPS: " + boundsText);

      textWidth = (int)bounds.getWidth();
      textHeight = (int)bounds.getHeight();
      textPadding = (int)(textHeight * 0.5f);

      fpsPrecision = boundsPrecision;
    }
  }
}
