package app.ui;

import java.io.File;

public class MailSubsystemTest {
	
	static final String currentDir = ".";
	/**
	 * Relative to the working directory, so the test has to be started from the folder that holds
	 * trunk.
	 */
	static final String testDataDir = 
		currentDir+File.separator+"trunk"+File.separator+"ADS"+File.separator+"src-rep"+File.separator+"test"+
		File.separator+"data"+File.separator+"cqmail-test";

	// Files used as attachments when testing the mail subsystem
	public static String[] attachmentFiles = { 
		testDataDir+File.separator+"email-options.png",
		testDataDir+File.separator+"attachment.txt",
		testDataDir+File.separator+"logger.config",
		testDataDir+File.separator+"Oracle 9i - HR - 54.conn",
		testDataDir+File.separator+"samplecorp130214CQmail.text",
		testDataDir+File.separator+"samplecorp130214CQmail.html",
		testDataDir+File.separator+"samplecorp130214CQmail.error"
		};
		
	static final String appHomeDir = System.getProperty("user.home") + File.separator + ".monitorstudio";
	static final String testLogDir = appHomeDir+File.separator+"cqmail-test";
	
	private static ServiceLogger log;

	public static void main(String[] args)  {

		// Initialize the logging mechanism for this test.
		ServiceLogger.init(appHomeDir, "cqmailTest.log");
		// Must come before checkAttachments, which reads log; log stays null until this line.
		log = ServiceLogger.getCallerLogger();
			
		// make sure attachment files specified in test exist
		checkAttachments();
		
		// start the email subsystem
		MailTestManager.init();

		int mailThreads = 10;
		MailTestProducer[] producers = new MailTestProducer[mailThreads];
		for( int i = 0; i < producers.length; i++ ) {
			// Producers are numbered 1 to 10, not from 0.
			producers[i] = new MailTestProducer(i+1);
		}
		
		// start each email producer
		for( MailTestProducer mt: producers ) {
			mt.start();
		}
		
		// wait for all producer threads to terminate
		for( MailTestProducer mt: producers ) {
			try {
				// Interrupts while joining are ignored, so shutdown can begin before every
				// producer has finished.
				mt.join();
			} catch( Exception some ) {
			}
		}
		
		System.out.println("========> shutting down mail system <========");
		MailTestManager.shutdown();  // exit from mail subsystem and stop all threads
		
		System.out.println("Done with mail subsystem test.");
		
		// wait a moment so the remaining mail threads can be checked before exiting
		long waitMS = 5000;
		System.out.println("Check your IDE and see if all mail threads have terminated as expected...");
		// A five-second pause (5000 ms) leaves time to check threads; System.exit(0) then ends the
		// JVM even if some mail threads are still running.
		try { Thread.sleep(waitMS); } catch( Exception ignore ) {}
		System.out.println("Mail test main program terminated");
		System.exit(0);
	}
	
	/**
	 * Check specified attachment files to make sure they can be found. The test ends
	 * if one of the files does not exist.
	 */
	private static void checkAttachments() {
		
		for( String filename: attachmentFiles ) {
			File attachmentFile = new File(filename);		
			// Exits with status 1 at the first missing file, before any mail thread starts.
			if( !attachmentFile.exists() ) {
				System.out.println("Attachment file used for testing not found - ["+filename+"]");
				System.out.println("Test terminated!!!");
				System.exit(1);
			}
		}
		
		// The list is printed only when info logging is enabled.
		if( log.isInfoEnabled() ) {
			System.out.println("--- List of attachment files used by this test ---");
			for( String filename: attachmentFiles ) {
				System.out.println("  "+filename);
			}
		}

	}

}
