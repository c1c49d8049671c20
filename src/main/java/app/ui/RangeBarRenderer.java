/*
 * Draws one series of a 3D range-bar chart with OpenGL as a ribbon through the values of
 * successive rows. renderPoint wraps the drawing in selection names and, in transparent mode,
 * records it once in a display list that it then replays. drawSegments computes each row's x
 * position and value, and draws each span in halves split at the midpoint between neighbouring
 * rows.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;

public class RangeBarRenderer extends DbNodeBase {
    /**
     * Set once the transparent-mode list has been recorded and never reset here, so later
     * transparent calls replay that list whatever their arguments.
     */
    private boolean listDrawn = false;
    private int displayList = 0;

    public RangeBarRenderer(AbstractChartView panel2) {
        super(panel2);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void renderPoint(SeriesDataset dataPoint, int seriesIndex, int rowIndex, Color seriesColors) {
        GL gl = getTreeNode().getGl();
        // Opaque mode draws directly on every call. Transparent mode draws only on its first call,
        // while recording.
        if (!this.listDrawn || !isTransparent()) {
            if (isTransparent()) {
                this.displayList = gl.glGenLists(1);
                gl.glNewList(this.displayList, 4864);
            }
            // Selection hits carry the name stack 1000, then the series index, then the segment
            // index pushed in drawSegments.
            gl.glPushName(1000);
            gl.glPushName(seriesIndex);
            gl.glPushMatrix();
            // The ribbon is drawn twice, differing only in the last flag handed on to GlShapes.
            drawSegments(dataPoint, seriesIndex, rowIndex, seriesColors, gl, true);
            drawSegments(dataPoint, seriesIndex, rowIndex, seriesColors, gl, false);
            gl.glPopMatrix();
            gl.glPopName();
            gl.glPopName();
            if (isTransparent()) {
                gl.glEndList();
                this.listDrawn = true;
            }
        }
        if (isTransparent()) {
            gl.glCallList(this.displayList);
        }
    }

    private void drawSegments(SeriesDataset dataPoint, int seriesIndex, int rowIndex, Color seriesColors, GL gl, boolean smoothFlag) {
        float[] colorArray = new float[4];
        seriesColors.getColorComponents(colorArray);
        int num_series = this.container.getDataSize();
        ChartOptions chartmodel = this.container.getDataModel();
        float scaleX = chartmodel.getScaleX();
        float space = this.container.getMinValue();
        float val = this.container.getValueAt(Integer.valueOf(seriesIndex));
        float cellWidth = this.container.getStep();
        float scaleY = chartmodel.getScaleY();
        boolean showLabels = chartmodel.isShowDataLabels() && this.container.isAnimated();
        float height = this.container.getSeriesValue(Integer.valueOf(seriesIndex));
        // With fewer than two rows there is no segment, so nothing is drawn.
        if (num_series > 1) {
            ChartSeries currentRow = dataPoint.getRows().get(0);
            float currentVal = val * currentRow.getValues().get(seriesIndex).floatValue();
            // Without labels, x is space * (i + (i + 0.5) * scaleX + 0.5). With space 1 and scaleX
            // 1, rows 0, 1 and 2 sit at 1, 3 and 5. With labels on an animated chart, x is space
            // times the row ratio minus the base ratio.
            float currentSpace = showLabels ? (float) (((double) space) * (currentRow.getRatio() - dataPoint.getBaseRatio())) : space * ((0.5f + ((float) 0)) + (scaleX * (0.5f + ((float) 0))));
            // Depth band from rowIndex, not the loop row. rowIndex 1 with cellWidth 1 and scaleY 1
            // spans 2.5 to minHeight 3.5.
            float currentRowVal = (((float) rowIndex) * cellWidth) + ((0.5f + ((float) rowIndex)) * scaleY * cellWidth);
            float minHeight = currentRowVal + cellWidth;
            float[] colorArray1 = new float[]{colorArray[0] * 1.0f, colorArray[1] * 1.0f, colorArray[2] * 1.0f, 0.75f};
            float[] colorArray2 = new float[]{colorArray[0] * 0.8f, colorArray[1] * 0.8f, colorArray[2] * 0.8f, 1.0f};
            for (int i = 1; i < num_series; i++) {
                ChartSeries chartseries = dataPoint.getRows().get(i);
                float newval = val * chartseries.getValues().get(seriesIndex).floatValue();
                gl.glPushMatrix();
                float newspace = showLabels ? (float) (((double) space) * (chartseries.getRatio() - dataPoint.getBaseRatio())) : space * (i + (i + 0.5f) * scaleX + 0.5f);
                // The translation sits inside each segment's push and pop, so the offset does not
                // accumulate across segments.
                gl.glTranslatef(0.0f, height, 0.0f);
                float xMid = (newspace + currentSpace) / 2.0f;
                float yMid = (newval + currentVal) / 2.0f;
                // The outer-end flags are false only at the start of the first segment and at the
                // end of the last one.
                boolean lastQuadrant = i > 1;
                boolean firstRow = i < num_series - 1;
                // The half named i - 1 belongs to the earlier row and the half named i to the
                // later row. When the sign changes, both halves meet at height 0 at xMid, not at
                // the true crossing, and that inner end is flagged false. Zero counts as
                // non-negative.
                if (currentVal < 0.0f) {
                    if (newval < 0.0f) {
                        gl.glPushName(i - 1);
                        GlShapes.drawSectionInverted(gl, colorArray1, colorArray2, currentSpace, currentVal, currentRowVal, xMid, yMid, minHeight, lastQuadrant, true, smoothFlag);
                        gl.glPopName();
                        gl.glPushName(i);
                        GlShapes.drawSectionInverted(gl, colorArray1, colorArray2, xMid, yMid, currentRowVal, newspace, newval, minHeight, true, firstRow, smoothFlag);
                        gl.glPopName();
                    } else {
                        gl.glPushName(i - 1);
                        GlShapes.drawSectionInverted(gl, colorArray1, colorArray2, currentSpace, currentVal, currentRowVal, xMid, 0.0f, minHeight, lastQuadrant, false, smoothFlag);
                        gl.glPopName();
                        gl.glPushName(i);
                        GlShapes.drawSection(gl, colorArray1, colorArray2, xMid, 0.0f, currentRowVal, newspace, newval, minHeight, false, firstRow, smoothFlag);
                        gl.glPopName();
                    }
                } else if (newval < 0.0f) {
                    gl.glPushName(i - 1);
                    GlShapes.drawSection(gl, colorArray1, colorArray2, currentSpace, currentVal, currentRowVal, xMid, 0.0f, minHeight, lastQuadrant, false, smoothFlag);
                    gl.glPopName();
                    gl.glPushName(i);
                    GlShapes.drawSectionInverted(gl, colorArray1, colorArray2, xMid, 0.0f, currentRowVal, newspace, newval, minHeight, false, firstRow, smoothFlag);
                    gl.glPopName();
                } else {
                    gl.glPushName(i - 1);
                    GlShapes.drawSection(gl, colorArray1, colorArray2, currentSpace, currentVal, currentRowVal, xMid, yMid, minHeight, lastQuadrant, true, smoothFlag);
                    gl.glPopName();
                    gl.glPushName(i);
                    GlShapes.drawSection(gl, colorArray1, colorArray2, xMid, yMid, currentRowVal, newspace, newval, minHeight, true, firstRow, smoothFlag);
                    gl.glPopName();
                }
                gl.glPopMatrix();
                currentSpace = newspace;
                currentVal = newval;
            }
        }
    }
}
