/*
 * Column descriptor whose value for every log event is the owner frame's formatted message,
 * whatever field name it was given.
 */
package app.ui;

import org.apache.log4j.spi.LoggingEvent;

class LoggingEventField extends ColumnDescriptor3<LoggingEvent> 
{				
	final LogViewFrame owner;
	
	LoggingEventField(LogViewFrame owner, String field)
	{
		super(field);
		this.owner = owner;
	}
	
	public Object get(LoggingEvent record) 
	{				
		return owner.formatEventMessage(record);
	}
}
