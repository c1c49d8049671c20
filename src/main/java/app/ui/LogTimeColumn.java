/*
 * Table column that turns each log4j logging event's millisecond timestamp into a Date for
 * display, with fixed preferred and maximum widths.
 */
package app.ui;

import java.util.Date;

import org.apache.log4j.spi.LoggingEvent;

@SuppressWarnings("serial")
class LogTimeColumn
		extends ColumnDescriptor3<LoggingEvent> {
	LogTimeColumn(LogViewFrame owner, String name, Class<?> columnClass) {
		super(name, columnClass);

		this.owner = owner;
	}

	@Override
	public Object get(LoggingEvent obj) {
		return new Date(obj.timeStamp);
	}

	@Override
	public int getPreferredWidth() {
		return 150;
	}

	@Override
	public int getMaxWidth() {
		return 250;
	}

	final LogViewFrame owner;

}
