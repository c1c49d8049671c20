/*
 * Draws stacked column charts with OpenGL. renderList walks every data row and puts each series
 * value on either the positive or the negative stack. It calls drawBar for one segment at a time.
 * drawBar draws a box, cylinder, closed cylinder or tapered block and returns the new stack top,
 * which renderList carries into the next series. The container supplies sizes and scaling, and the
 * tree node supplies the GL and GLU objects. renderPoint draws nothing, so only list rendering
 * produces bars.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class StackedColumnRenderer extends DbNodeBase {
   /**
    * Set once the transparent-mode display list has been compiled; after that, renderList only
    * replays the list.
    */
   private boolean listCompiled = false;
   /**
    * Holds the id from glGenLists; it has a meaning only after the first transparent render.
    */
   private int displayList = 0;
   /**
    * Null until renderList first runs; drawBar is reached only after renderList has set it.
    */
   private GLUquadric quadric = null;

   @Override
   public int getType() {
      return 2;
   }

   public StackedColumnRenderer(AbstractChartView panel) {
      super(panel);
   }

   @Override
   public void renderPoint(SeriesDataset dataset, int row, int series, Color color) {
   }

   @Override
   public void renderList(SeriesDataset dataset, List<Integer> seriesIndexes, int index, Color color) {
      GLDisplayLists displayLists = this.getTreeNode();
      GL gl = displayLists.getGl();
      GLU glu = displayLists.getGlu();
      // The quadric is created on first render and reused for all round shapes.
      if (this.quadric == null) {
         this.quadric = glu.gluNewQuadric();
         glu.gluQuadricNormals(this.quadric, 100000);
      }

      // In transparent mode the geometry is compiled into a display list once and replayed
      // afterwards. Otherwise bars are drawn immediately on every call. listCompiled is never
      // cleared in this class.
      if (!this.listCompiled || !this.isTransparent()) {
         if (this.isTransparent()) {
            this.displayList = gl.glGenLists(1);
            gl.glNewList(this.displayList, 4864);
         }

         // Name 1000 wraps all bars for picking, and each bar pushes its series and row names
         // beneath it.
         gl.glPushName(1000);
         gl.glPushMatrix();
         // Number of rows to draw; with zero rows the loop is skipped, but the shape type is still
         // read from the first series.
         int dataSize = this.container.getDataSize();
         float depth = this.container.getStep();
         // depth is clamped to at most the minimum value and at least 1. For example, step 0.4
         // with min 3 gives 1, and step 5 with min 3 gives 3.
         depth = Math.min(depth, this.container.getMinValue());
         depth = Math.max(1.0F, depth);
         ChartOptions options = this.container.getDataModel();
         float scaleX = options.getScaleX();
         // The bar width comes from the same getMinValue that caps the depth, so the depth never
         // exceeds the bar width unless the width is below 1.
         float barWidth = this.container.getMinValue();
         // The first series' column type sets the shape for all series, so at least one series
         // must exist.
         ChartColumnSettings firstSeries = options.getSeries().get(0);
         int columnType = firstSeries.getColumnType();
         if (dataSize > 0) {
            // Without per-row normalisation, every row uses this single scale taken from
            // getMaxValue.
            float scale = this.container.getMaxValue();
            // This value is added to every bar's y position in drawBar.
            float offset = this.container.getScale();

            for(int row = 0; row < dataSize; ++row) {
               // Row values are indexed by series index, and the loop reads only the indices in
               // seriesIndexes.
               List values = dataset.getRowValues(row);
               float positiveBase = 0.0F;
               float negativeBase = 0.0F;

               for (Integer series : seriesIndexes) {
                  // Each row is scaled so its total fills the chart height. For example, height
                  // 100 with total 50 gives scale 2. A zero total is treated as 1.
                  if (options.isSmoothLines()) {
                     double total = dataset.getRowSum(row);
                     if (total == 0.0D) {
                        total = 1.0D;
                     }

                     scale = (float)((double)options.getHeight() / total);
                  }

                  // Each value must be a Number; the product is the segment's signed height in
                  // chart units.
                  float value = ((Number)values.get(series)).floatValue() * scale;
                  // negative and positive values stack separately
                  if (value < 0.0F) {
                     // drawBar returns the new stack top. For example, values 3 then 2 draw from 0
                     // to 3 and then from 3 to 5.
                     negativeBase = this.drawBar(dataset, columnType, value, series, row, gl, negativeBase, depth, scale, barWidth, scaleX, offset);
                  } else {
                     positiveBase = this.drawBar(dataset, columnType, value, series, row, gl, positiveBase, depth, scale, barWidth, scaleX, offset);
                  }
               }
            }
         }

         gl.glPopMatrix();
         gl.glPopName();
         if (this.isTransparent()) {
            gl.glEndList();
            this.listCompiled = true;
         }
      }

      // The list is replayed on every call, including the call that just compiled it.
      if (this.isTransparent()) {
         gl.glCallList(this.displayList);
      }

   }

   /**
    * Draws one segment starting at base and returns its top; the gap argument receives the chart's
    * scaleX and spaces the rows apart.
    */
   private float drawBar(SeriesDataset dataset, int columnType, float value, int seriesIndex, int row, GL gl, float base, float depth, float scale, float barWidth, float gap, float offset) {
      GLU glu = this.getTreeNode().getGlu();
      ChartOptions options = this.container.getDataModel();
      ChartColumnSettings settings = options.getSeries().get(seriesIndex);
      // With data labels shown and animation on, bars are placed by each row's ratio instead of by
      // row index.
      boolean positioned = options.isShowDataLabels() && this.container.isAnimated();
      Color color = this.container.getColorAt(seriesIndex);
      Color seriesColor = settings.getColor();
      // A per-series colour overrides the palette colour.
      if (seriesColor != null) {
         color = seriesColor;
      }

      // Fill and dark shades come from the chosen colour; boxes and tapered blocks use both, and
      // the round shapes use only the fill.
      float[] fillColor = getFillColor(color);
      float[] darkColor = getDarkColor(color);
      // z centres the bar's depth in half the right margin.
      float z = this.container.getRightMargin() * 0.5F;
      // For example, right margin 4 and depth 1 give z = 2 - 0.5 = 1.5.
      z -= depth * 0.5F;
      float width = barWidth;
      // The row's positive and negative totals, scaled like the values, are the extremes that the
      // tapered shapes narrow toward.
      double rowMax = dataset.getRowPositiveSum(row) * (double)scale;
      double rowMin = dataset.getRowNegativeSum(row) * (double)scale;
      ChartSeries rowSeries = dataset.getRow(row);
      gl.glPushMatrix();
      float shift = 0.0F;
      float x;
      if (positioned) {
         width = (float)dataset.getMinInterval();
         width *= barWidth;
         // For example, min interval 0.5, barWidth 2, row ratio 3 and base ratio 1 give width 1
         // and x = 2 * 2 - 0.5 = 3.5.
         x = (float)(barWidth * (rowSeries.getRatio() - dataset.getBaseRatio()) - width * 0.5F);
      } else {
         // For example, barWidth 2, gap 0.5 and row 1 give x = 2 + 1.5 * 0.5 * 2 = 3.5.
         x = (float)row * barWidth + ((float)row + 0.5F) * gap * barWidth;
      }

      // The radius stays half the full barWidth, even when a positioned bar is narrower.
      float radius = barWidth * 0.5F;
      // The bar's foot sits at the stack top, raised by the chart offset.
      gl.glTranslatef(x, base + offset, z);
      // Both names are popped after drawing, so pushes and pops stay balanced.
      gl.glPushName(seriesIndex);
      gl.glPushName(row);
      float top;
      float scaleFactor;
      float startRadius;
      float endRadius;
      float startWidth;
      float startDepth;
      // Column types other than 1 to 4 draw nothing, yet the returned top still advances by value.
      if (columnType == 1) {
         // A negative box is moved down by its length so it hangs below the base.
         if (value < 0.0F) {
            gl.glTranslatef(0.0F, value, 0.0F);
         }

         GlShapes.drawBox(gl, fillColor, darkColor, width, Math.abs(value), depth);
      } else if (columnType == 2) {
         top = 1.0F;
         scaleFactor = 1.0F;
         if (value >= 0.0F) {
            // The radius shrinks linearly toward the row extreme. For example, radius 1, rowMax
            // 10, base 0 and value 4 give a start of 1 and an end of 0.6.
            startRadius = radius * (float)((rowMax - (double)base) / rowMax);
            endRadius = radius * (float)((rowMax - (double)base - (double)value) / rowMax);
         } else {
            startRadius = radius * (float)Math.abs((rowMin - (double)base) / rowMin);
            endRadius = radius * (float)Math.abs((rowMin - (double)base - (double)value) / rowMin);
         }

         // Shifting by radius (half of barWidth) centres the round shape within the bar width.
         gl.glTranslatef(radius, 0.0F, 0.0F);
         GlShapes.drawCylinder(gl, glu, this.quadric, fillColor, startRadius, endRadius, value);
      } else if (columnType == 3) {
         gl.glTranslatef(radius, 0.0F, 0.0F);
         // The closed cylinder keeps the full radius, with no tapering.
         GlShapes.drawClosedCylinder(gl, glu, this.quadric, fillColor, radius, value);
      } else if (columnType == 4) {
         top = 1.0F;
         scaleFactor = 1.0F;
         if (value >= 0.0F) {
            startRadius = radius * (float)((rowMax - (double)base) / rowMax);
            endRadius = radius * (float)((rowMax - (double)base - (double)value) / rowMax);
         } else {
            startRadius = radius * (float)Math.abs((rowMin - (double)base) / rowMin);
            endRadius = radius * (float)Math.abs((rowMin - (double)base - (double)value) / rowMin);
         }

         // For example, radius 1, barWidth 2, depth 2 and start radius 0.6 give start width 1.2,
         // start depth 1.2 and a shift of 0.4 on both x and z.
         startWidth = startRadius * 2.0F;
         // Depth tapers in the same ratio as the radius.
         startDepth = startRadius / radius * depth;
         float endWidth = endRadius * 2.0F;
         float endDepth = endRadius / radius * depth;
         // The start footprint is centred within the full bar footprint.
         gl.glTranslatef((barWidth - startWidth) * 0.5F, 0.0F, (depth - startDepth) * 0.5F);
         GlShapes.drawTaperedBlock(gl, fillColor, darkColor, startWidth, startDepth, endWidth, endDepth, value);
      }

      // The top is base + value for every shape, so it lies below the base for negative values.
      top = base + value;
      gl.glPopName();
      gl.glPopName();
      gl.glPopMatrix();
      return top;
   }
}
