package app.ui;

import java.util.Map;

/**
 * Provides a map and its data source.
 */
public abstract class MapProvider {

	/**
	 * Gets the map.
	 * 
	 * @return the map
	 */
	public abstract Map getMap();
	
	/** Gets the data source. */
	public abstract ColumnarRecord getDataSource();	
}
