/*
 * Draws a multi-series chart as OpenGL band sections, one band per listed series across all data
 * points. renderList makes two calls to drawPass, first with front set and then without it. Each
 * pass walks the points, scales every series value into a height and hands each pair of
 * neighbouring heights to drawBar. Two RowMetrics lanes hold the shared geometry: topLane for
 * sections at or above zero and bottomLane for sections below it. drawPass clears and seeds the
 * lanes before the walk and resets them after each point, and picking names are pushed as series,
 * then point index.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;

public class BarRenderer extends DbNodeBase {
   private boolean enabled = false;
   private int mode = 0;
   /**
    * Lane for sections whose heights are not negative; drawBar translates every section by this
    * lane's originLow.
    */
   RowMetrics topLane = new RowMetrics(this);
   /**
    * Lane for sections that go below zero; drawBar draws these with the inverted face routine.
    */
   RowMetrics bottomLane = new RowMetrics(this);

   @Override
   public int getType() {
      return 2;
   }

   public BarRenderer(AbstractChartView panel) {
      super(panel);
   }

   @Override
   public void renderPoint(SeriesDataset dataset, int seriesIndex, int pointIndex, Color color) {
   }

   @Override
   public void renderList(SeriesDataset dataset, List<Integer> list, int index, Color color) {
      GL gl = this.getTreeNode().getGl();
      // Outer name 1000 wraps every name pushed during both passes, so each hit picked from this
      // renderer starts with it.
      gl.glPushName(1000);
      gl.glPushMatrix();
      // Each pass clears and reseeds both lanes before drawing, so the second pass does not start
      // from the first one's lane values.
      this.drawPass(dataset, list, gl, true);
      this.drawPass(dataset, list, gl, false);
      gl.glPopMatrix();
      gl.glPopName();
   }

   private void drawPass(SeriesDataset dataset, List<Integer> list, GL gl, boolean front) {
      int dataSize = this.container.getDataSize();
      // Nothing is drawn unless there are at least two points and at least one series index in the
      // list.
      if (dataSize > 1 && list.size() > 0) {
         float step = this.container.getStep();
         ChartOptions options = this.container.getDataModel();
         float scaleX = options.getScaleX();
         float minValue = this.container.getMinValue();
         // Band depth is the smaller of step and minValue but never under 1; for example step 12
         // and minValue 6 give 6, while 0.5 and 3 give 1.
         float barWidth = Math.max(1.0F, Math.min(step, minValue));
         float rightMargin = this.container.getRightMargin();
         float maxValue = this.container.getMaxValue();
         // Without smooth lines both scales stay at maxValue for every point, so each height is
         // the raw value times maxValue.
         float previousScale = maxValue;
         float currentScale = previousScale;
         this.topLane.clearAll();
         this.bottomLane.clearAll();
         this.topLane.originLow = this.container.getScale();
         this.bottomLane.originLow = this.container.getScale();
         // Centres the band depth inside the right margin. For example, a margin of 40 and a width
         // of 8 give 16 and 24.
         this.topLane.originMid = rightMargin * 0.5F - barWidth * 0.5F;
         this.topLane.originHigh = this.topLane.originMid + barWidth;
         this.bottomLane.originMid = rightMargin * 0.5F - barWidth * 0.5F;
         this.bottomLane.originHigh = this.bottomLane.originMid + barWidth;

         for (int point = 0; point < dataSize; point++) {
            boolean hasPrevious = point > 0;
            boolean hasNext = point < dataSize - 1;
            // With smooth lines each point gets its own scale, chart height divided by that
            // point's row sum, so heights follow each value's share of its row; for example height
            // 200 and a row sum of 50 give a scale of 4, and a value of 10 becomes 40.
            if (options.isSmoothLines()) {
               double currentValue = dataset.getRowSum(point);
               double previousValue = 0.0;
               if (point > 0) {
                  previousValue = dataset.getRowSum(point - 1);
               }

               // avoid dividing by zero
               if (currentValue == 0.0) {
                  currentValue = 1.0;
               }

               if (previousValue == 0.0) {
                  previousValue = 1.0;
               }

               currentScale = (float)(options.getHeight() / currentValue);
               // The previous point's scale comes from its own row sum, so the two ends of a
               // section are normalised separately.
               previousScale = (float)(options.getHeight() / previousValue);
            }

            for (Integer index : list) {
               float currentHeight = (float)dataset.getValue(point, index).doubleValue() * currentScale;
               float previousHeight = 0.0F;
               // At the first point the previous height stays 0, so the first section starts from
               // the baseline.
               if (point > 0) {
                  previousHeight = (float)dataset.getValue(point - 1, index).doubleValue() * previousScale;
               }

               this.drawBar(gl, index.intValue(), previousHeight, currentHeight, point, minValue, scaleX, hasPrevious, hasNext, front);
            }

            // Lane state is reset once per point, after every listed series at that point has been
            // drawn.
            this.topLane.resetState();
            this.bottomLane.resetState();
         }
      }
   }

   /**
    * Draws one series' section between the previous and the current point. When both heights have
    * the same sign it draws the section as two halves split at the middle x; when the sign changes
    * it draws it whole. Both lanes' origins must already be set for this pass.
    */
   private void drawBar(
      GL gl,
      int series,
      float previousHeight,
      float currentHeight,
      int point,
      float minValue,
      float scaleX,
      boolean hasPrevious,
      boolean hasNext,
      boolean front
   ) {
      float[] components = new float[4];
      this.container.getColorAt(series).getColorComponents(components);
      float topFactor = 1.0F;
      // The top colour keeps the series colour at 75% alpha, while the bottom colour is 80% of
      // each channel and fully opaque, so the two sides shade apart.
      float[] topColor = new float[]{components[0] * topFactor, components[1] * topFactor, components[2] * topFactor, 0.75F};
      float bottomFactor = 0.8F;
      float[] bottomColor = new float[]{components[0] * bottomFactor, components[1] * bottomFactor, components[2] * bottomFactor, 1.0F};
      SeriesDataset dataset = this.container.getSeriesModel();
      // When data labels are shown and the chart is animated, x positions come from each row's
      // ratio minus the dataset's base ratio, not from the index formula.
      int showLabels = this.container.getDataModel().isShowDataLabels() && this.container.isAnimated() ? 1 : 0;
      float previousEdge = 0.0F;
      float unused = 0.0F;
      if (point > 0) {
         if (showLabels != 0) {
            previousEdge = (float)(minValue * (dataset.getRow(point - 1).getRatio() - dataset.getBaseRatio()));
         } else {
            // Index formula: with minValue 10 and scaleX 1, point 1 maps to 10 * (1 + 1.5 + 0.5) =
            // 30; at point 0 previousEdge stays 0.
            previousEdge = minValue * ((float)(point - 1) + ((float)(point - 1) + 0.5F) * scaleX + 0.5F);
         }
      }

      ChartSeries current = dataset.getRow(point);
      float rightEdge;
      if (showLabels != 0) {
         rightEdge = (float)(minValue * (current.getRatio() - dataset.getBaseRatio()));
      } else {
         rightEdge = minValue * ((float)point + ((float)point + 0.5F) * scaleX + 0.5F);
      }

      // With the numbers above, point 2 has edges 30 and 50, which give a middle of 40.
      float mid = (rightEdge + previousEdge) / 2.0F;
      gl.glPushMatrix();
      gl.glPushName(series);
      // Both lanes get the same originLow, so translating by the top lane's value also places the
      // bottom-lane sections.
      gl.glTranslatef(0.0F, this.topLane.originLow, 0.0F);
      // Four cases by sign. When both heights are negative, or both are not, two halves are drawn
      // and named point - 1 and point. When the sign changes, one whole section is drawn from zero
      // in the lane of the current height and named by point only.
      if (previousHeight < 0.0F) {
         if (currentHeight < 0.0F) {
            this.bottomLane.setDeltas(previousHeight, currentHeight);
            this.bottomLane.computeValues();
            // The left half belongs to the previous point's segment, so it carries that point's
            // name.
            gl.glPushName(point > 0 ? point - 1 : 0);
            GlShapes.drawSectionFacesInverted(
               gl,
               topColor,
               bottomColor,
               previousEdge,
               this.bottomLane.currentLow,
               this.bottomLane.originMid,
               this.bottomLane.previousLow,
               mid,
               this.bottomLane.currentMid,
               this.bottomLane.originHigh,
               this.bottomLane.previousMid,
               hasPrevious,
               true,
               front
            );
            gl.glPopName();
            gl.glPushName(point);
            GlShapes.drawSectionFacesInverted(
               gl,
               topColor,
               bottomColor,
               mid,
               this.bottomLane.currentMid,
               this.bottomLane.originMid,
               this.bottomLane.previousMid,
               rightEdge,
               this.bottomLane.currentHigh,
               this.bottomLane.originHigh,
               this.bottomLane.previousHigh,
               true,
               hasNext,
               front
            );
            gl.glPopName();
            // Each branch calls shiftPrevious only on the lane it has just drawn with.
            this.bottomLane.shiftPrevious();
         } else {
            // On a sign change the section starts from zero, not from the previous height, so the
            // drawn part lies wholly on the non-negative side.
            this.topLane.setDeltas(0.0F, currentHeight);
            this.topLane.computeValues();
            gl.glPushName(point);
            GlShapes.drawSectionFaces(
               gl,
               topColor,
               bottomColor,
               previousEdge,
               this.topLane.currentLow,
               this.topLane.originMid,
               this.topLane.previousLow,
               rightEdge,
               this.topLane.currentHigh,
               this.topLane.originHigh,
               this.topLane.previousHigh,
               false,
               false,
               front
            );
            gl.glPopName();
            this.topLane.shiftPrevious();
         }
      } else if (currentHeight < 0.0F) {
         // Mirror of the case above: a drop from non-negative to negative draws only the part
         // below zero, starting from 0.
         this.bottomLane.setDeltas(0.0F, currentHeight);
         this.bottomLane.computeValues();
         gl.glPushName(point);
         GlShapes.drawSectionFacesInverted(
            gl,
            topColor,
            bottomColor,
            previousEdge,
            this.bottomLane.currentLow,
            this.bottomLane.originMid,
            this.bottomLane.previousLow,
            rightEdge,
            this.bottomLane.currentHigh,
            this.bottomLane.originHigh,
            this.bottomLane.previousHigh,
            false,
            false,
            front
         );
         gl.glPopName();
         this.bottomLane.shiftPrevious();
      } else {
         this.topLane.setDeltas(previousHeight, currentHeight);
         this.topLane.computeValues();
         // The left half is named after the previous point; point 0 has none and uses 0.
         gl.glPushName(point > 0 ? point - 1 : 0);
         GlShapes.drawSectionFaces(
            gl,
            topColor,
            bottomColor,
            previousEdge,
            this.topLane.currentLow,
            this.topLane.originMid,
            this.topLane.previousLow,
            mid,
            this.topLane.currentMid,
            this.topLane.originHigh,
            this.topLane.previousMid,
            hasPrevious,
            true,
            front
         );
         gl.glPopName();
         gl.glPushName(point);
         GlShapes.drawSectionFaces(
            gl,
            topColor,
            bottomColor,
            mid,
            this.topLane.currentMid,
            this.topLane.originMid,
            this.topLane.previousMid,
            rightEdge,
            this.topLane.currentHigh,
            this.topLane.originHigh,
            this.topLane.previousHigh,
            true,
            hasNext,
            front
         );
         gl.glPopName();
         this.topLane.shiftPrevious();
      }

      // Pops the series name and the matrix pushed at the start, which keeps both stacks balanced
      // for the next call.
      gl.glPopName();
      gl.glPopMatrix();
   }
}
