/*
 * Identifies log files by a millisecond time plus a per-millisecond sequence, written as a name
 * such as 1000.2. create issues new ids from shared static state under the class lock. fromFile
 * parses names back into ids, and listLogFiles uses distanceFrom on those ids to pick the files in
 * a folder that are not after a given id.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogFileId
{
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	private long timeId;
	private int sequence;
	/**
	 * Last issued time and sequence, shared by every create call and guarded by its synchronized
	 * modifier.
	 */
	private static long lastTime;
	private static int lastSequence;
	private static long instanceCount = 0;
	private static final String SEPARATOR = ".";

	public LogFileId(long timeId, int sequence)
	{
		this.timeId = timeId;
		this.sequence = sequence;
	}
	
	public LogFileId(LogFileId copy)
	{
		this(copy.getId(), copy.getSequence());
	}
	
	public long getId()
	{
		return this.timeId;
	}
	
	public int getSequence()
	{
		return this.sequence;
	}
	
	public String getFileName()
	{
		return formatName(this);
	}
	
	/**
	 * Returns the difference in time, or in sequence when the times are equal.
	 */
	public long distanceFrom(LogFileId previos)
	{
		// With no previous id the result is just this id's time, which is positive for ids made by
		// create.
		if(previos == null)
		return this.getId();

	long timeId0=previos.getId();
	
	int sequence0=previos.getSequence();
	
	long timeId1=this.getId();
	
	int sequence1=this.getSequence();
	
	long distance = timeId1 - timeId0;
	
	// Equal times fall back to sequence order: 1000.3 measured from 1000.1 gives 2, while 1001.1
	// from 1000.5 gives 1.
	if (distance == 0)
		distance=  sequence1 - sequence0;
	
	return distance;
	}
	
	/**
	 * Create new object Id.
	 */
	public static synchronized LogFileId create()
	{
		long currTime = new Date().getTime();
		// A new millisecond restarts the sequence at 1; a second call in the same millisecond gets
		// 2, and so on.
		if (lastTime != currTime)
		{
			lastTime = currTime;
			lastSequence = 1;
		}
		else
		{
			lastSequence += 1;
		}

		LogFileId id = new LogFileId(lastTime, lastSequence);
	
		instanceCount++;
		if (log.isDebugEnabled())
		{
			LogUtils.debug(log, "New log file instance, " + instanceCount + " [" + id.getFileName() + "] created.");
		}
		return id;
	}

	/**
	 * Formats the log file name as time id and sequence joined by the separator.
	 */
	private static String formatName(LogFileId id)
	{
		return "" + id.getId() + SEPARATOR + id.getSequence();
	}

	/**
	 * Converts file to file ID; returns null if the name does not match.
	 */
	static LogFileId fromFile(File file)
	{
		LogFileId id = null;
		if (file != null)
		{
			String name = file.getName();
			int len = name.length();
			int start = name.indexOf(SEPARATOR);
			// Splits at the first dot and needs text on both sides, so .5 and 12. are rejected;
			// 5.2.1 has suffix 2.1, whose integer parse fails.
			if (start > 0 && (start + 1) < len)
			{
				String prefix = name.substring(0, start);
				String suffix = name.substring(start + 1, len);

				long val1 = -1;
				int val2 = -1;
				try
				{
					val1 = Long.parseLong(prefix);
				}
				catch (Exception e)
				{
					// gobble
				}
				try
				{
					val2 = Integer.parseInt(suffix);
				}
				catch (Exception e)
				{
					// gobble
				}

				// -1 marks a part that did not parse, and negative parsed values are rejected the
				// same way, so such names give null and an error log.
				if (val1 < 0 || val2 < 0)
				{
					id = null;
				}
				else
				{
					id = new LogFileId(val1, val2);
				}
			}
			if (id == null)
			{
				LogUtils.error(log, "Failed to convert file [" + name + "] to log-file.");
			}
		}
		return id;
	}

	/**
	 * Lists the log files in the folder whose ids are not after the given one.
	 */
	public static List<File> listLogFiles(File folder, LogFileId last)
	{
		List<File> list = new ArrayList<File>();
		try
		{
			if (folder == null || !folder.exists() || !folder.isDirectory())
			{
				return list;
			}

			File[] children = folder.listFiles();
			if (children == null || children.length <= 0)
			{
				return list;
			}

			for (File file : children)
			{
				LogFileId id = fromFile(file);
				if (id != null)
				{
					// Keeps files whose id is not after last: an earlier time, or the same time
					// with a lower or equal sequence.
					if (last == null || id.distanceFrom(last) <= 0)
					{
						list.add(file);
					}
				}
			}
		}
		catch (Throwable ex)
		{
			LogUtils.error(log, "Error look up log file list - " + ex.getMessage());
		}
		return list;
	}
}
