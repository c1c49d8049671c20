/*
 * Pairs one Plane with its host view; the series data is fetched from the host on demand rather
 * than stored.
 */
package app.ui;

/**
 * Pairs a Plane with the AbstractChartView that owns it.
 */
public class ChartPlane
{
	/**
	 * Neither field has a setter, so the pairing is fixed for the object's life.
	 */
	private Plane connectionInfo;
	
	private AbstractChartView host;

	/**
	 * The only constructor
	 * @param connectionInfo
	 * 		the conn object
	 * 
	 * @param host
	 * 		the parent AbstractChartView 
	 */
	public ChartPlane(Plane connectionInfo, AbstractChartView host)
	{
		this.connectionInfo = connectionInfo;
		this.host = host;
	}
	
	/** Get the connection
	 * @return the connection
	 */
	public Plane getConnectionInfo() {
		return connectionInfo;
	}

	/** Return the current series data model wrapper
	 * @return the seriesModelWrapper
	 */
	public SeriesDataset getServerInfo() {
		// Not cached; each call reads the host's current series model.
		return host.getSeriesModel();
	}

	

}
