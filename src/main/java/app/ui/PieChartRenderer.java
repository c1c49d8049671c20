/*
 * Draws one pie per series as lathed 3D slices with OpenGL, then labels each slice with its
 * category name and percentage through a JOGL TextRenderer. renderPoint sets up the picking names
 * and shifts each pie along X, then drawSlices lays slices around the Y axis by their share of the
 * series' absolute sum, optionally merging small shares into one Others slice. Slices and labels
 * are walked in two passes that advance the same angle the same way, so each label lands beside
 * its slice. With transparency on, the drawing is captured in a display list and replayed.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

import javax.media.opengl.GL;

public class PieChartRenderer extends DbNodeBase
{
  public static final String othersLabel = Messages.get("PieSeriesRenderer.Others", "Others");
  /**
   * Multiplies degrees to give radians, e.g. 90 * DEG_TO_RAD is about 1.571.
   */
  public static final float DEG_TO_RAD = (float)(Math.PI / 180.0f);
  public static final float TEXT_SCALE_X = 0.25f;
  public static final float TEXT_SCALE_Y = 0.125f;

  private boolean displayListBuilt = false;
  private int displayList = 0;

  private static int fontScale = 5;
  /**
   * 10 / fontScale is integer division: with fontScale 5 it gives 2, so textScale is 0.04, and
   * glyphs built fontScale times larger are drawn at that scale; a fontScale above 10 would make
   * textScale 0.
   */
  private static float textScale = (0.02f * (10 / fontScale));
  public static float radius = 10.0f;
  private static float labelOffset = 4.0f;
  private static float innerRatio = 0.35f;
  private static int slices = 128;

  /**
   * Arial bold at 10 * fontScale = 50 points; it is declared before textRenderer so that field's
   * initializer sees it.
   */
  private Font _font = new Font("arial", Font.BOLD, 10 * fontScale);

  /**
   * Built from _font when the object is created; setFont does not rebuild it, so a font change,
   * including the one made in the constructor, reaches the text only after refreshTextRenderer is
   * called.
   */
  private TextRenderer textRenderer = createTextRenderer();
  private DecimalFormat percentFormat = new DecimalFormat("#.##%");

  @Override
  public int getType()
  {
    return 4;
  }

  public PieChartRenderer(AbstractChartView swt)
  {
    super(swt);

    // default font
    setFont(container.getDataModel().getFont());
  }

  public void refreshTextRenderer()
  {
    textRenderer = createTextRenderer();
  }

  /**
   * 4 * radius, which is 40 with the default radius 10; renderPoint spaces pies by this plus twice
   * the top offset and bar gap.
   */
  public static float getSliceSpan()
  {
    return 4.0f * radius;
  }

  /**
   * Keeps the family and style but multiplies the size by fontScale, so a 12 point font becomes
   * 60.
   */
  public void setFont(Font font)
  {
    _font = new Font(font.getFontName(), font.getStyle(), font.getSize() * fontScale);
  }

  /**
   * The absolute sum is the whole pie, so negative values count by magnitude. The model's
   * line-spacing value divided by 100 is the share threshold, and isShowMinorGrid turns on
   * grouping of shares at or below it into Others. The matrix pushed first is popped at the end
   * even when the sum is 0, in which case nothing is drawn.
   */
  private void drawSlices(TextRenderer renderer, SeriesDataset dataset, int index, float[] pModelviewMatrix)
  {
    GL gl = getTreeNode().getGl();

    int pointCount = container.getDataSize();
    float otherAngle = 0.0f;

    ChartOptions model = container.getDataModel();
    float threshold = model.getLineSpacing() / 100.0f;
    boolean groupOthers = model.isShowMinorGrid();

    double total = dataset.getSeriesAbsSum(index);
    int otherIndex = 0;

    gl.glPushMatrix();
    // Rotates 90 degrees about X before anything is drawn; slices and labels are then placed in
    // the X-Z plane around the Y axis.
    gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);

    // don't bother if sum is 0
    if (total > 0.0f)
    {
      dataset.getSeriesCount();

      float currentAngle = 0.0f;
      float[] matDiffuse = new float[] { 0.0f, 0.0f, 0.0f, 1.0f };
      float[] labelPosition = new float[3];
      float topOffset = model.getTopOffset();
      boolean useTopOffset = topOffset > 0.0f;

      int i;
      for (i = 0; i < pointCount; i++)
      {
        float value = Math.abs(dataset.getValue(i, index).floatValue());
        float percent = (float) (value / total);

        // Grouped points draw nothing here; otherAngle adds the raw value, not degrees, and
        // otherIndex keeps the last grouped point for picking.
        if (groupOthers && percent <= threshold)
        {
          otherIndex = i;

          // sum up the values of the "other" segment
          otherAngle += value;
        }
        else
        {
          // Degrees for this slice: values 50, 30 and 20 give total 100 and spans 180, 108 and 72,
          // starting at angles 0, -180 and -288.
          float segmentValue = 360.0f * percent;
          gl.glPushMatrix();
          // The point index becomes the innermost picking name, under the two names pushed by
          // renderPoint.
          gl.glPushName(i);

          // getColorComponents fills only the RGB entries, so the alpha of 1.0 set above stays;
          // colors cycle through the palette by point index.
          GlChartView.PALETTE[i % GlChartView.PALETTE.length].getColorComponents(matDiffuse);

          // semi transparent diffuse
          final float diffuse_Brightness = 1.0f;
          float[] matItalicDiffuse = new float[]
          {
            matDiffuse[0] * diffuse_Brightness,
            matDiffuse[1] * diffuse_Brightness,
            matDiffuse[2] * diffuse_Brightness,
            0.75f
          };

          // darker opaque ambient
          final float ambient_Brightness = 0.8f;
          float[] matAmbient = new float[]
          {
            matDiffuse[0] * ambient_Brightness,
            matDiffuse[1] * ambient_Brightness,
            matDiffuse[2] * ambient_Brightness,
            1.0f
          };

          // move the slice out by the top offset
          gl.glTranslatef(topOffset * (float) Math.cos((currentAngle - segmentValue * 0.5f) * DEG_TO_RAD), 0.0f, topOffset * (float) Math.sin((currentAngle - segmentValue * 0.5f) * DEG_TO_RAD));

          // rotate into position
          gl.glRotatef(-currentAngle, 0f, 1f, 0f);

          // The translate and rotate above move the slice out along its bisector: for a first
          // slice of 180 degrees the bisector is -90, so cosine 0 and sine -1 shift it by
          // topOffset along -Z. useTopOffset is true only when topOffset is positive.
          GlShapes.drawLathe(gl, matItalicDiffuse, matAmbient, radius, labelOffset, segmentValue, slices, innerRatio, useTopOffset);
          gl.glPopName();
          gl.glPopMatrix();

          // move to next slice location
          currentAngle -= segmentValue;
        }
      }

      // Drawn only when at least one point was grouped with a nonzero value; it starts at the
      // angle left after the last ungrouped slice.
      if (groupOthers && otherAngle > 0.0f)
      {
        // time to draw "other" slice
        float segmentValue = (float) (360.0f * otherAngle / total);

        gl.glPushMatrix();
        gl.glPushName(otherIndex);

        // the "other" slice takes the color after the last point
        GlChartView.PALETTE[i % GlChartView.PALETTE.length].getColorComponents(matDiffuse);

        // semi transparent diffuse
        final float diffuse_Brightness = 1.0f;
        float[] matItalicDiffuse = new float[]
        {
          matDiffuse[0] * diffuse_Brightness,
          matDiffuse[1] * diffuse_Brightness,
          matDiffuse[2] * diffuse_Brightness,
          0.75f
        };

        // darker opaque ambient
        final float ambient_Brightness = 0.8f;
        float[] matAmbient = new float[]
        {
          matDiffuse[0] * ambient_Brightness,
          matDiffuse[1] * ambient_Brightness,
          matDiffuse[2] * ambient_Brightness,
          1.0f
        };

        gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, matDiffuse, 0);

        // move the slice out by the top offset
        gl.glTranslatef(topOffset * (float) Math.cos((currentAngle - segmentValue * 0.5f) * DEG_TO_RAD), 0.0f, topOffset * (float) Math.sin((currentAngle - segmentValue * 0.5f) * DEG_TO_RAD));

        // rotate into position
        gl.glRotatef(-currentAngle, 0f, 1f, 0f);

        GlShapes.drawLathe(gl, matItalicDiffuse, matAmbient, radius, labelOffset, segmentValue, slices, innerRatio, useTopOffset);
        gl.glPopName();
        gl.glPopMatrix();

        float otherAngleDegrees = currentAngle - segmentValue / 2.0f;
      }

      // draw the labels, starting again at the first slice
      currentAngle = 0.0f;

      // Label text takes the series color from the container, while connector lines take per-point
      // palette colors.
      container.getColorAt(index).getColorComponents(matDiffuse);
      renderer.setColor(matDiffuse[0], matDiffuse[1], matDiffuse[2], 1);
      // Alpha 0.75 survives the palette lookups below because only the RGB entries are
      // overwritten.
      float[] connectColor = new float[] { 0.0f, 0.0f, 0.0f, 0.75f };

      int labelIndex;
      for (labelIndex = 0; labelIndex < pointCount; labelIndex++)
      {
        float percent = (float) (Math.abs(dataset.getValue(labelIndex, index).floatValue()) / total);

        // Same test as the slice pass, so labels advance the angle over exactly the slices that
        // were drawn.
        if (!groupOthers || percent > threshold)
        {
          // DecimalFormat with % multiplies by 100, so 0.1234 prints as 12.34%.
          String text = percentFormat.format(percent);
          String baseText = container.formatObject(dataset.getCategory(labelIndex));
          Rectangle2D textBounds = renderer.getBounds(baseText);

          gl.glPushMatrix();
          gl.glPushName(labelIndex);
          float segmentSpan = 360.0f * percent;

          // flip based on slice location
          float currentX = (float) Math.cos((currentAngle - segmentSpan * 0.5f) * DEG_TO_RAD);
          float currentZ = (float) Math.sin((currentAngle - segmentSpan * 0.5f) * DEG_TO_RAD);

          // Labels sit outside the pie at radius plus bar gap plus top offset, e.g. 10 + 2 + 1 =
          // 13 units from the center.
          float currentBarSize = radius + model.getBarGap() + topOffset;

          // On the left half, where the cosine is below 0, the label start moves further out by
          // its scaled width, so the text ends near the pie instead of running over it.
          if (currentX < 0)
          {
            labelPosition[0] = (float) ((currentBarSize + textBounds.getWidth() * textScale) * currentX);
          }
          else
          {
            labelPosition[0] = currentBarSize * currentX;
          }

          // Labels float at labelOffset - 2, which is 2 units up; Z is pushed out by the scaled
          // text height.
          labelPosition[1] = labelOffset - 2.0f;
          labelPosition[2] = (float) ((currentBarSize + textBounds.getHeight() * textScale) * currentZ);

          // build connector line
          if (model.isFillArea())
          {
            // The connector runs from the label ring back to radius + topOffset, the outer edge of
            // the offset slice.
            GlChartView.PALETTE[labelIndex % GlChartView.PALETTE.length].getColorComponents(connectColor);
            float[] labelPoint1 = new float[]
            {
              currentBarSize * currentX,
              labelOffset - 2.0f,
              currentBarSize * currentZ,
            };

            float[] labelPoint2 = new float[]
            {
              (currentBarSize - model.getBarGap()) * currentX,
              labelOffset - 2.0f,
              (currentBarSize - model.getBarGap()) * currentZ,
            };

            // draw connector from slice to label
            gl.glLineWidth(0.75f);
            gl.glColor4fv(connectColor, 0);
            gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, connectColor, 0);
            gl.glBegin(GL.GL_LINES);
            gl.glNormal3f(0, 1, 0);
            gl.glVertex3f(labelPoint1[0], labelPoint1[1], labelPoint1[2]);
            gl.glVertex3f(labelPoint2[0], labelPoint2[1], labelPoint2[2]);
            gl.glEnd();
          }

          gl.glTranslatef(labelPosition[0], labelPosition[1], labelPosition[2]);

          // labels stand up
          gl.glRotatef(-90f, 1f, 0f, 0f);

          // draw base name and percent below it
          renderer.begin3DRendering();
          renderer.draw3D(baseText, 0.0f, 0.0f, 0.0f, textScale);
          // The percent line is drawn 2 units below the name.
          renderer.draw3D(text, 0.0f, -2.0f, 0.0f, textScale);
          renderer.end3DRendering();
          renderer.flush();

          // draw again facing the opposite direction, for double sided text
          gl.glRotatef(180f, 0f, 1f, 0f);

          renderer.begin3DRendering();
          renderer.draw3D(baseText, 0.0f, 0.0f, 0.0f, textScale);
          renderer.draw3D(text, 0.0f, -2.0f, 0.0f, textScale);
          renderer.end3DRendering();
          renderer.flush();

          gl.glPopName();
          gl.glPopMatrix();

          // move to next slice location
          currentAngle -= segmentSpan;
        }
      }

      // The Others label goes at the angle left after the labelled slices, matching where the
      // Others slice was drawn.
      if (groupOthers && otherAngle > 0.0f)
      {
        // label of the "other" slice
        float percent = (float) (otherAngle / total);
        float segmentSpan = 360.0f * percent;
        String text = percentFormat.format(percent);

        gl.glPushMatrix();
        gl.glPushName(otherIndex);
        Rectangle2D textBounds = renderer.getBounds(othersLabel);

        float currentBarSize = radius + model.getBarGap() + topOffset;

        // flip based on slice location
        float currentX = (float) Math.cos((currentAngle - segmentSpan * 0.5f) * DEG_TO_RAD);
        float currentZ = (float) Math.sin((currentAngle - segmentSpan * 0.5f) * DEG_TO_RAD);

        if (currentX < 0)
        {
          labelPosition[0] = (float) ((currentBarSize + textBounds.getWidth() * textScale) * currentX);
        }
        else
        {
          labelPosition[0] = currentBarSize * currentX;
        }

        labelPosition[1] = labelOffset - 2.0f;
        labelPosition[2] = (float) ((currentBarSize + textBounds.getHeight() * textScale) * currentZ);

        // build connector line
        if (model.isFillArea())
        {
          // labelIndex equals pointCount here, as i did after the slice pass, so the connector
          // takes the same palette color as the Others slice.
          GlChartView.PALETTE[labelIndex % GlChartView.PALETTE.length].getColorComponents(connectColor);
          float[] labelPoint1 = new float[]
          {
            currentBarSize * currentX,
            labelOffset - 2.0f,
            currentBarSize * currentZ,
          };

          float[] labelPoint2 = new float[]
          {
            (currentBarSize - model.getBarGap()) * currentX,
            labelOffset - 2.0f,
            (currentBarSize - model.getBarGap()) * currentZ,
          };

          // draw connector from slice to label
          gl.glLineWidth(0.75f);
          gl.glColor4fv(connectColor, 0);
          gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, connectColor, 0);
          gl.glBegin(GL.GL_LINES);
          gl.glNormal3f(0, 1, 0);
          gl.glVertex3f(labelPoint1[0], labelPoint1[1], labelPoint1[2]);
          gl.glVertex3f(labelPoint2[0], labelPoint2[1], labelPoint2[2]);
          gl.glEnd();
        }

        gl.glTranslatef(labelPosition[0], labelPosition[1], labelPosition[2]);

        // labels stand up
        gl.glRotatef(-90f, 1f, 0f, 0f);

        // draw base name and percent below it
        renderer.begin3DRendering();
        renderer.draw3D(othersLabel, 0.0f, 0.0f, 0.0f, textScale);
        renderer.draw3D(text, 0.0f, -2.0f, 0.0f, textScale);
        renderer.end3DRendering();
        renderer.flush();

        // draw again facing the opposite direction, for double sided text
        gl.glRotatef(180f, 0f, 1f, 0f);

        renderer.begin3DRendering();
        renderer.draw3D(othersLabel, 0.0f, 0.0f, 0.0f, textScale);
        renderer.draw3D(text, 0.0f, -2.0f, 0.0f, textScale);
        renderer.end3DRendering();
        renderer.flush();

        gl.glPopName();
        gl.glPopMatrix();
      }
    }

    // Balances the push made before the sum check.
    gl.glPopMatrix();
  }

  private TextRenderer createTextRenderer()
  {
    TextRenderer renderer = new TextRenderer(_font,
        true, true);
    // The served JOGL 1.1.1-rc6 TextRenderer has no setUseVertexArrays switch: it always draws
    // through its pipelined quad renderer.

    return renderer;
  }

  private TextRenderer getTextRenderer()
  {
    return textRenderer;
  }

  /**
   * Moves pie number point along X by the slice span plus twice the top offset and bar gap, e.g.
   * point 3 with offset 1 and gap 2 lands at 3 * (40 + 6) = 138. A series index at or past the
   * dataset's count draws nothing, but the names and matrix are still pushed and popped.
   */
  @Override
  public void renderPoint(SeriesDataset dataset, int index, int point, Color color)
  {
    GL gl = getTreeNode().getGl();

    // with transparency the drawing is compiled into a display list on each call, then replayed
    if (!displayListBuilt || !isTransparent())
    {
      if (isTransparent())
      {
        // A list id of 0 means none is allocated yet, so one id is generated once and compiled
        // into again on later calls.
        if (displayList == 0)
          displayList = gl.glGenLists(1);
        // GL_COMPILE records without drawing, so the pie appears only through glCallList below.
        gl.glNewList(displayList, GL.GL_COMPILE);
      }

      ChartOptions model = getContainer().getDataModel();

      float[] pModelviewMatrix = new float[16];
      gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, pModelviewMatrix, 0);

      // Picking names are the constant 1000, then the series index, then the point index pushed in
      // drawSlices; they are popped in reverse order.
      gl.glPushName(1000);
      gl.glPushName(index);
      gl.glPushMatrix();
      gl.glTranslatef((point) * (getSliceSpan() + 2 * (model.getTopOffset() + model.getBarGap())), 0.0f, 0f);

      TextRenderer renderer = getTextRenderer();

      if (index < dataset.getSeriesCount())
      {
        drawSlices(renderer, dataset, index, pModelviewMatrix);
      }

      gl.glPopMatrix();
      gl.glPopName();
      gl.glPopName();

      if (isTransparent())
      {
        gl.glEndList();
        displayListBuilt = true;
      }
    }

    if (isTransparent())
    {
      gl.glCallList(displayList);
      // Clearing the flag right after the replay sends the next transparent call through the
      // compile branch again.
      displayListBuilt = false;
    }
  }

}
