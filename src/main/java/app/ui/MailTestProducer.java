/*
 * Generates test mail messages on a background thread and passes each one to
 * MailTestManager.sendMessage. start creates the thread once, and run sends small batches with
 * sleeps between them until it has sent messagesPerCycle messages or stop has cleared the thread
 * field. Each message field is picked from the static arrays below by an index taken from the
 * current millisecond clock divided by a per-field seed, not from a random number generator, so
 * picks made within the same millisecond come out identical.
 */
package app.ui;

import java.util.Date;

/** Produces test mails to the subsystem
 */
public class MailTestProducer implements Runnable
{
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	/**
	 * Set by start and cleared by stop; run keeps looping only while this still refers to the
	 * thread executing it.
	 */
	private Thread thread;
	/**
	 * Upper bound, exclusive, of the whole-second pause between batches, so each pause lasts 0 to
	 * 4 seconds.
	 */
	private static int sleepSeconds = 5;
	/**
	 * Total number of messages one run sends before it ends.
	 */
	private static int messagesPerCycle = 100;
	/**
	 * Divides messagesPerCycle to give the batch size bound: 100 / 7 = 14.
	 */
	private static int cycleCount = 7;
	
	/**
	 * Mixes bare, angle-bracketed, display-name and unbracketed forms; it supplies the sender as
	 * well as the to, cc and bcc lists.
	 */
	private static String[] senderAddresses = new String[]{
		"dev@mail.example",
		"\"Alex Doe\" <AlexDoe@mail.example>",
		"<info@mail.example>",
		"Marketing <marketing@mail.example>",
		"\"Sam Roe\" SamRoe@mail.example",
		"qa@mail.example",
		"\"Sales\" sales@mail.example"
	};
	/**
	 * Nine entries, one null and one whitespace-only, so some messages carry no usable subject.
	 */
	private static String[] subjects = new String[]{
		"This is a mail subject for testing mail subsystem - 1",
		"This is a mail subject for testing mail subsystem - 2",
		"This is a mail subject for testing mail subsystem - 3",
		"This is a mail subject for testing mail subsystem - 4",
		"This is a mail subject for testing mail subsystem - 5",
		"This is a mail subject for testing mail subsystem - 6",
		null,
		"This is a mail subject for testing mail subsystem - 8",
		"   "
	};
	
	/**
	 * Declared before bodies because those initializers read it in textual order.
	 */
	private static String LINE_SEPARATOR = MailUtils.getLineSeparator();

	/**
	 * Five text entries plus a trailing null, which gives a message with no text body and, through
	 * pickHtmlBody, no HTML body.
	 */
	private static String[] bodies = new String[]{
		"One line message.",
		
		"Line 1 of 2." + LINE_SEPARATOR +
		"Line 2 of 2.",
		
		"Line 1 of 3." + LINE_SEPARATOR +
		"Line 2 of 3." + LINE_SEPARATOR +
		"Line 3 of 3.",
		
		"This is a one line paragraph: A small, definite section of a piece of writing, dealing with one " +
		"topic; a short passage. A reference mark indicating the need of subdivision, as in copy. An item " +
		"in a newspaper, magazine, etc.",
		
		
		"This is a mail containing two lines of paragraphs: " + LINE_SEPARATOR +
		"A separate member or part of anything, as a single part in a treatise, creed, or the like. " +
		"A complete prose composition in a newspaper, magazine, or the like." +
		
		"A material thing, as one of a class. " +
		"The word a, an, or the, used before a noun to limit it." +
		
		LINE_SEPARATOR +
		
		"To bind by written agreement, as an apprentice. " +
		"To state in the form of articles; set forth in detail. " +
		"The smallest particle in which an element can exist. " +
		
		"The nucleus of the hydrogen atom, " +
		"an exceedingly minute particle carrying a unit positive charge, and associated, " +
		"in the normal hydrogen atom, with one electron, or negatively charged particle.",
		
		null
	};

	/**
	 * Used by pickAliases, not by pickAttachments; holds two nulls, an empty string and a blank
	 * one among its seven entries.
	 */
	private static String[] attachmentNames = new String[]{
		"alias_1.txt",
		"dir-name/alias_2.txt",
		null,
		"/a/dir/name/alias_3.txt",
		null,
		"",
		"  "
	};

	/**
	 * Each seed divides the clock before the modulo, so fields picked at the same instant usually
	 * land on different entries; at 1000 ms the sender index is (1000 / 7) % 7 = 2 and the subject
	 * index is (1000 / 43) % 9 = 5.
	 */
	private static int senderSeed = 7;
	private static int toSeed = 13;
	private static int ccSeed = 29;
	private static int bccSeed = 31;
	private static int subjectSeed = 43;
	private static int bodySeed = 57;
	private static int htmlSeed = 61;
	private static int attachmentSeed = 79;
	private static int aliasSeed = 83;
	
	private int _id;

	public MailTestProducer(int id)
	{
		_id = id;
	}
	
	String getName()
	{ return	"Producer-" + _id; }

	/** Starts background thread. */
	void start()
	{
		// Starting twice is a no-op while the thread field is set.
		if (thread != null)
			return;

		thread = MailUtils.newMailThread(this, "Test");
		thread.start();
		
		log.info("+++ " + getName() + " started");
	}

	/** Stops background thread. */
	void stop()
	{
		if (thread == null)
			return;
		
		// The reference is kept so the thread can be interrupted after the field is cleared;
		// clearing it first makes run's loop test fail, and the interrupt cuts its sleep short.
		Thread t = thread;
		thread = null;
		t.interrupt();
	}

	/** Waits when thread terminated. */
	void join()
	{
		try
		{
			// Waits only while the field is set, so a call after stop returns at once.
			if (thread != null)
			{
				thread.join();
				log.info("xxx " + getName() + " joined");
			}
		} catch(Throwable e)
		{
			// rethrow never returns; the throw only satisfies the compiler, and
			// InterruptedException passes through unwrapped.
			throw rethrow(e);
		}
	}

	/**
	 * When an object implementing interface <code>Runnable</code> is used 
	 * to create a thread, starting the thread causes the object's 
	 * run method to be called in that separately executing 
	 * thread.
	 * <p>
	 * The general contract of the method run is that it may take any action
	 * whatsoever.
	 *
	 * @see     java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		Thread t = Thread.currentThread();
		
		// Raised to 1 when cycleCount exceeds messagesPerCycle, so the modulo below never divides
		// by zero.
		int b = messagesPerCycle / cycleCount;
		if (b == 0)
			b = 1;

		int total = 0;
		while(thread == t && total < messagesPerCycle)
		{
			long m = new Date().getTime();
			// Batch size is the clock modulo the bound, 0 to 13 here, with 0 raised to 1.
			int producedCount = (int) (m % b);
			if (producedCount == 0)
				producedCount = 1;

			int t2 = total + producedCount;
			// Trims the last batch so the total never passes messagesPerCycle: total 95 plus 9
			// gives 104, so 4 are dropped and 5 are sent.
			int missing = (t2 > messagesPerCycle) ? (t2 - messagesPerCycle) : 0;
			producedCount -= missing;
			
			for (int i = 0; i < producedCount; i++)
			{
				MailMessage2 msg = buildMessage();
				submit(msg);
			}
			total += producedCount;
			
			// Reuses the same clock value, giving a pause of 0, 1000, 2000, 3000 or 4000 ms.
			long sleep = (m % sleepSeconds) * 1000;
			try
			{
				// An interrupt from stop ends the sleep early; the exception is ignored and the
				// loop test then sees the changed field.
				Thread.sleep(sleep);
			} catch(Exception e)
			{
			}			
		}
		
		log.info("--- " + getName() + " terminated");
	}

	/**
	 * Every field is picked on its own from the clock, so messages built in the same millisecond
	 * are equal, and a batch can repeat one message.
	 */
	public MailMessage2 buildMessage()
	{
		String from = pickSender();
		String[] to = pickTo();
		String[] cc = pickCc();
		String[] bcc = pickBcc();
		String subj = pickSubject();
		String body = pickBody();
		String htmlBody = pickHtmlBody();
		String[] attachments = pickAttachments();
		String[] aliases = pickAliases();
		MailMessage2 msg = new MailMessage2(from, to, cc, bcc, subj, body, htmlBody, attachments, aliases);
		return msg;
	}

	public void submit(MailMessage2 msg)
	{
		// A failed send is only logged; the message is not retried.
		boolean isOK = MailTestManager.sendMessage(msg);
		if (!isOK)
		{
			log.error("Error submitting mail to the mail system");	
		}
	}

	private String pickSender()
	{
		return pickRandomElement(senderAddresses, senderSeed);
	}

	private String[] pickTo()
	{
		// The to list is never empty, unlike cc and bcc, which may be null.
		return randomNonEmptySubset(senderAddresses, toSeed);
	}

	private String[] pickCc()
	{
		return randomSubset(senderAddresses, ccSeed);
	}

	private String[] pickBcc()
	{
		return randomSubset(senderAddresses, bccSeed);
	}

	private String pickSubject()
	{
		return pickRandomElement(subjects, subjectSeed);
	}

	private String pickBody()
	{
		return pickRandomElement(bodies, bodySeed);
	}

	private String pickHtmlBody()
	{
		// Uses htmlSeed, so the HTML body can differ from the plain body; a null pick stays null
		// rather than becoming empty tags.
		String body = pickRandomElement(bodies, htmlSeed);
		if (body != null)
			body = "<HTML>" + body + "</HTML>";
		return body;
	}

	private String[] pickAttachments()
	{
		long m = new Date().getTime();
		String[] attachments = null;
		// No attachments when the clock is divisible by 6; otherwise a subset of
		// MailSubsystemTest.attachmentFiles.
		if ((m % 6) != 0)
			attachments = randomSubset(MailSubsystemTest.attachmentFiles, attachmentSeed);
		return attachments;
	}

	private String[] pickAliases()
	{
		long m = new Date().getTime();
		String[] aliases = null;
		// Aliases are set only on even milliseconds.
		if ((m % 2) == 0)
			aliases = randomSubset(attachmentNames, aliasSeed);
		return aliases;
	}

	String pickRandomElement(String[] allValues, int seed)
	{
		// A null or empty array gives null; elements that are themselves null are returned as they
		// are.
		if (allValues == null || (allValues.length <= 0))
			return null;

		int b = allValues.length;
		long m = new Date().getTime();
		m = m / seed;
		// Index is (clock / seed) % length, which is always within bounds because the clock is
		// positive.
		int k = (int) (m % b);
		String v = allValues[k];
		return v;
	}

	/**
	 * Creates random non-empty subset of input massive.
	 * @param allValues input massive.
	 */
	public static String[] randomNonEmptySubset(String[] allValues, int seed)
	{
		// Retries with the live clock until it yields a non-empty prefix, spinning until the time
		// moves on.
		while(true)
		{
			String[] subset = randomSubset(allValues, seed);
			if (subset != null && (subset.length > 0))
				return subset;
		}
	}
	
	/**
	 * Creates random subset of input massive.
	 * @param allValues input massive.
	 */
	public static String[] randomSubset(String[] allValues, int seed)
	{
		if (allValues == null || (allValues.length <= 0))
			return null;

		Date d = new Date();

		// we want to have one more possibility to have no values at all.
		// that is why we adding 1 to "allValues.length"
		int b = allValues.length + 1;
		long m = d.getTime();
		m = m / seed;
		// With seven addresses b is 8; at 1000 ms with ccSeed 29, 1000 / 29 = 34 and 34 % 8 = 2,
		// so the first two addresses are taken.
		int k = (int) (m % b);

		// no rows selected
		if (k <= 0)
			return null;

		// k >= 1
		String[] subset = new String[k];

		// Copies a prefix, so a subset of size k always holds the first k entries in their
		// original order.
		for (int i = 0; i < k; i++)
		{
			subset[i] = allValues[i];
		}

		return subset;
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as an unchecked type at the call site, so checked throwables pass without
		// being declared.
		throw (T) thrown;
	}
}
