/*
 * Running float layout state for a BarGraphRenderer. setSize stores height in paddingY and width
 * in maxHeight. computeExtents adds these to prevX and prevY and keeps the mean of the two extents
 * in prevLegendHeight. commitExtents makes those extents the new starting point, so items stack.
 */
package app.ui;

class LayoutMetrics
{
	final BarGraphRenderer chart;
	float minY;
	float minX;
	float maxX;
	float maxY;
	float paddingY;
	float paddingX;
	float maxBarHeight;
	float extentX;
	float extentY;
	float prevX;
	float prevLegendHeight;
	float prevY;
	float prevCenterY;
	float maxHeight;

	LayoutMetrics(final BarGraphRenderer p) {
		this.chart = p;
	}

	void setSize(final float width, final float height) {
		this.paddingY = height;
		this.maxHeight = width;
	}

	void resetExtents() {
		this.prevX = 0.0f;
		this.prevY = 0.0f;
		this.extentX = 0.0f;
		this.extentY = 0.0f;
		this.prevCenterY = 0.0f;
		this.prevLegendHeight = 0.0f;
		this.maxBarHeight = 0.0f;
		this.paddingX = 0.0f;
		this.paddingY = 0.0f;
		this.maxHeight = 0.0f;
	}

	void commitExtents() {
		this.prevX = this.extentX;
		this.prevY = this.extentY;
		this.prevCenterY = this.prevLegendHeight;
	}

	/**
	 * After resetExtents and setSize(10, 4) the extents are 4 and 10 with mean 7; after
	 * commitExtents and another computeExtents they are 8, 20 and 14.
	 */
	void computeExtents() {
		this.extentX = this.prevX + this.paddingY;
		this.extentY = this.prevY + this.maxHeight;
		this.prevLegendHeight = (this.extentY + this.extentX) / 2.0f;
	}

	void clearAll() {
		this.minX = 0.0f;
		this.minY = 0.0f;
		this.maxY = 0.0f;
		this.extentY = 0.0f;
		this.extentX = 0.0f;
		this.maxBarHeight = 0.0f;
		this.maxX = 0.0f;
		this.prevLegendHeight = 0.0f;
		this.prevCenterY = 0.0f;
		this.prevY = 0.0f;
		this.prevX = 0.0f;
		this.maxHeight = 0.0f;
		this.paddingX = 0.0f;
		this.paddingY = 0.0f;
	}
}
