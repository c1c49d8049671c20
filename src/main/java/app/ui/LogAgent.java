package app.ui;

import java.util.Date;

/**
 * Log agent that writes log records to standard output.
 */
public class LogAgent implements ResultHandler 
{
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * Validates the supplied log record and, when tracing is enabled, writes its contents to
	 * standard output without any formatting.
	 * <p>
	 * @param message Business log message to be written.
	 */
	@Override
	public void handle( ValidatingFileWriter message )
    {
		try
		{
	        // A null record is ignored without output.
	        if (null == message)
	            return;

			try
			{
				message.validate();
			}
			catch( Exception valError )
			{
				// A validation failure is printed, then rethrown unchanged.
				System.out.println( "!!! " + this.getClass().getName() + " - failed to validate log record: " + valError.getMessage() );
				throw valError;
			}

	        boolean cqlogAgentError = (0L == new Date().getTime()%7);

	        // The simulated agent failure is switched off.
	        if (false && cqlogAgentError)
				throw new Exception("An exception to simulate a CQLog agent failure.");

	        if (logger.isTraceEnabled())
	        {
	            System.out.println( "==> " + this.getClass().getName() + " - writing contents of CQLog object to standard output..." );
	            System.out.println( message.toString() );
	            System.out.println( "URL string [" + message.getFormatName() + "]" );
	        }
		}
		catch( Throwable failure )
		{
			// Rethrows any failure as is, checked or not, without wrapping it.
			throw sneakyThrow( failure );
		}
    }

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable failure ) throws T
	{
		throw (T) failure;
	}

}
