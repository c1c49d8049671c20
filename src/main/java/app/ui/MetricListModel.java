/*
 * Fills the inherited list model once, at construction. It uses what SgaStatsModel returns as the
 * top consumers for the shared pool name with a count of 10.
 */
package app.ui;

/**
 * Data of the Shared Pool pie of the SGA manager: one column per top consumer of the shared pool,
 * plus "other" for the rest.
 */
public class MetricListModel extends MapListModel {
	/** At most this many slices, the last one being "other". */
	private static final int TOP_COUNT = 10;

	public MetricListModel(SgaStatsModel model) {
		super(model.topConsumersByPool(SgaStatsModel.sharedPoolName, TOP_COUNT));
	}
}
