package app.ui;

/**
 * Mutable holder of a group, series and item number. The fields can be changed after construction.
 */
public class SelectionItem {

	public SelectionItem(int group, int series, int item) {
		this.group = group;
		this.series = series;
		this.item = item;
	}

	/**
	 * @return the group
	 */
	public int getGroup() {
		return group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(int group) {
		this.group = group;
	}

	/**
	 * @return the series
	 */
	public int getSeries() {
		return series;
	}

	/**
	 * @param series the series to set
	 */
	public void setSeries(int series) {
		this.series = series;
	}

	/**
	 * @return the item
	 */
	public int getItem() {
		return item;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(int item) {
		this.item = item;
	}

	/**
	 * The values are boxed because the localized formatter takes objects. The output follows the
	 * "Group: {0}  Series: {1}  Item: {2}" pattern.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(Messages.getFormatted("SelectionItem.Msg-GroupSeriesItem",
		                                 "Group: {0}  Series: {1}  Item: {2}", Integer.valueOf(group), Integer.valueOf(series), Integer.valueOf(item)));
		return buf.toString();
	}

	private int group;
	private int series;
	private int item;

}
