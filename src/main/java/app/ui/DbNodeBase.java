/*
 * Chart renderer base whose tree node is its container's plot area, cast.
 */
package app.ui;

public abstract class DbNodeBase extends ChartRenderer 
{
	public DbNodeBase(AbstractChartView api2)
	{
		super(api2);
	}
	
	public GLDisplayLists getTreeNode()
	{
		return (GLDisplayLists) getContainer().getPlotArea();
	}
}
