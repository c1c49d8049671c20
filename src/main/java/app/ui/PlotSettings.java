/*
 * Holds a ChartTableModel's plot parameters in package-private mutable fields that are read and
 * written directly, with no accessors or validation.
 */
package app.ui;

/**
 * Plot settings: scale, offsets, label angle, tick spacing and margins
 */
class PlotSettings
{
	final ChartTableModel owner;
	
	double minX;
	
	double scale;
	
	double offsetX;
	
	double offsetY;

	double angle;
	
	double tickSpacing;
	
	double marginLeft;
	
	double marginTop;
	
	double marginRight;
	
	double marginBottom;
		
	PlotSettings(ChartTableModel owner)
	{
		this.owner = owner;
		this.minX = 0.0;
		// Defaults are scale 1.0 and tick spacing 10.0; all other numeric fields start at zero.
		this.scale = 1.0;
		this.offsetX = 0.0;
		this.offsetY = 0.0;
		this.angle = 0.0;
		this.tickSpacing = 10.0;
		this.marginLeft = 0.0;
		this.marginTop = 0.0;
		this.marginRight = 0.0;
		this.marginBottom = 0.0;
	}
}
