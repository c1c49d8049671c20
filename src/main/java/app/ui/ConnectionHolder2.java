package app.ui;

/**
 * Pairs a Plane with the ChartPanel2 that owns it.
 */
public class ConnectionHolder2
{
	private Plane connectionInfo;
	
	private ChartPanel2 host;

	/**
	 * The only constructor
	 * @param connectionInfo
	 * 		the conn object
	 * 
	 * @param host
	 * 		the parent ChartPanel2 
	 */
	public ConnectionHolder2(Plane connectionInfo, ChartPanel2 host)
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
