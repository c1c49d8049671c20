/*
 * Holds the service, source class and thread names of a log record, with static helpers that write
 * a key/value map to a text file and read chosen keys back. save writes one line per entry as key,
 * space, value. load starts a new value whenever a line's first word is a requested key and adds
 * the following lines to that value, so values spanning several lines are gathered back together.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LogData implements LogKeys, ValidatingFileWriter
{

	/**
	 * All three names start as empty strings; the other constructor may instead fill the thread
	 * name from the current thread.
	 */
	public LogData()
	{
		this._serviceName = "";
		this.sourceClassName = "";
		this.threadName = "";
	}

	public LogData(String serviceName, String sourceClassName, String threadName)
	{
		super();
		setServiceName(serviceName);
		setSourceClassName(sourceClassName);
		setThreadName(threadName);
	}

	public void setServiceName(String serviceName)
	{
		this._serviceName = (serviceName == null) ? "" : serviceName;
	}

	public String getServiceName()
	{
		return this._serviceName;
	}

	public void setSourceClassName(String sourceClassName)
	{
		this.sourceClassName = (sourceClassName == null) ? "" : sourceClassName;
	}

	public String getSourceClassName()
	{
		return this.sourceClassName;
	}

	public void setThreadName(String threadName)
	{
		// Unlike the other setters, a null thread name falls back to the calling thread's name,
		// not an empty string.
		this.threadName = (threadName == null) ? Thread.currentThread().getName() : threadName;
	}

	public String getThreadName()
	{
		return this.threadName;
	}

	public String toString()
	{
		StringBuilder buff = new StringBuilder("CQLogObject ");
		buff.append("[service-name=<");
		buff.append(this._serviceName);
		buff.append(">, source-class-name=<");
		buff.append(this.sourceClassName);
		buff.append(">, thread-name=<");
		buff.append(this.threadName);
		buff.append(">]");
		return buff.toString();
	}

	private String _serviceName;
	private String sourceClassName;
	private String threadName;

	private static final String SPACE = " ";

	/**
	 * Returns a cqlog-friendly encoding of <CODE>data</CODE>.
	 * 
	 * @param data the string to encode.
	 * @return a URL-encoded string of <CODE>data</CODE>.
	 * 
	 * @throws UnsupportedEncodingException
	 */
	public static String encode(String data) throws UnsupportedEncodingException
	{
		return LogHelper.urlEncode(data);
	}

	/**
	 * Saves a cqlog data file.
	 * 
	 * @param file the data file.
	 * @param data the cqlog data.
	 * @throws IOException
	 */

	public static void save(File file, Map<String, String> data) throws IOException
	{
		if (file == null || data == null)
			throw new NullPointerException();

		// An empty map is rejected instead of producing an empty file.
		if (data.isEmpty())
			throw new IllegalArgumentException("Empty CQLog data map, nothing to save.");

		String separator = LogHelper.getLineSeparator();

		FileWriter fw = null;
		try
		{
			// Passing false truncates any existing file; entries follow the map's iteration order.
			fw = new FileWriter(file, false);

			for (String key : data.keySet())
			{
				String value = data.get(key);
				// A null value still writes the key followed by a space.
				value = (value == null) ? "" : value;
				fw.write(key + SPACE + value + separator);
			}

			// Setting fw to null after a successful close tells the finally block there is nothing
			// left to release.
			fw.close();
			fw = null;
		}
		finally
		{
			// After a failed write or close, errors from this cleanup flush and close are ignored;
			// the original error still propagates.
			if (fw != null)
			{
				try
				{
					fw.flush();
				}
				catch (Exception ex)
				{

				}

				try
				{
					fw.close();
				}
				catch (Exception ex)
				{

				}
			}
		}
		return;
	}

	/**
	 * Loads a cqlog data file.
	 * 
	 * @param file the data file.
	 * @param dataKeys the list of keys to load.
	 * @return a map of CQLog data keys and their values.
	 * @throws IOException
	 */
	public static Map<String, String> load(File file, List<String> dataKeys) throws IOException
	{
		if (file == null || dataKeys == null)
		{
			throw new NullPointerException();
		}

		if (!file.exists())
		{
			throw new IllegalArgumentException("CQLog data file not found [" + file.getAbsolutePath() + "]");
		}

		if (dataKeys.isEmpty())
		{
			throw new IllegalArgumentException("Empty CQLog data key list, nothing to retrieve.");
		}

		BufferedReader bean = null;
		FileInputStream it = null;
		InputStreamReader inputReader = null;

		try
		{
			it = new FileInputStream(file);
			inputReader = new InputStreamReader(it);
			bean = new BufferedReader(inputReader);

			String line = null;
			String key = null;
			String cqValue = null;

			// Each requested key starts with an empty list, and key is only ever set to a
			// requested key, so map.get(key) below never returns null.
			Map<String, List<String>> map = new HashMap<String, List<String>>();

			for (String cqKey : dataKeys)
			{
				map.put(cqKey, new ArrayList<String>());
			}

			while ((line = bean.readLine()) != null)
			{
				cqValue = firstToken(line);

				// A line starting with a known key begins that key's value; other lines continue the current key.
				if (cqValue != null && dataKeys.contains(cqValue))
				{
					key = cqValue;

					// Removes the key and one following space; a line holding only the key becomes
					// empty and still adds an empty line to the value.
					if (line.length() > cqValue.length())
						cqValue += SPACE;

					line = line.replaceFirst(cqValue, "");
				}

				// Lines before the first recognized key belong to no value and are skipped.
				if (key == null)
				{
					continue;
				}

				map.get(key).add(line);
			}

			Map<String, String> cqLogData = new HashMap<String, String>();

			for (String cqKey : dataKeys)
			{
				List<String> value = map.get(cqKey);
				// Example: lines "A x", "y", "B z" with keys A and B give A as x, separator, y and
				// B as z; a key never found maps to null.
				cqLogData.put(cqKey, joinLines(value));
			}

			return cqLogData;
		}
		finally
		{
			// Readers are closed outermost first and close errors are ignored, so a read error
			// still propagates.
			if (bean != null)
			{
				try
				{
					bean.close();
				}
				catch (Exception ex)
				{

				}
			}

			if (inputReader != null)
			{
				try
				{
					inputReader.close();
				}
				catch (Exception ex)
				{

				}
			}

			if (it != null)
			{
				try
				{
					it.close();
				}
				catch (Exception ex)
				{

				}
			}
		}
	}

	/**
	 * Returns the first whitespace-separated word of the trimmed line, or null for a null or blank
	 * line.
	 */
	private static String firstToken(String str)
	{
		String keyWord = null;
		str = (str == null) ? "" : str.trim();
		if (str.length() > 0)
		{
			String[] lines = str.split("\\s");
			for (String line : lines)
			{
				if (line.length() > 0)
				{
					keyWord = line;
					break;
				}
			}
		}

		return keyWord;
	}

	/**
	 * Joins with the separator LogHelper gives and no trailing separator; returns null, not an
	 * empty string, for a null or empty list.
	 */
	private static String joinLines(List<String> lines)
	{
		String cqLogData = null;
		if (lines != null && !lines.isEmpty())
		{
			String prefix = "";
			String separator = LogHelper.getLineSeparator();

			StringBuffer buff = new StringBuffer();

			for (String line : lines)
			{
				buff.append(prefix + line);
				prefix = separator;
			}
			cqLogData = buff.toString();
		}
		return cqLogData;
	}
}
