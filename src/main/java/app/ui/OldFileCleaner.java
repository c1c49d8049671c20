/*
 * Background thread that deletes header files in a directory, together with their matching .sql
 * files, once there are more than keepCount of them.
 */
package app.ui;

import java.io.File;
import java.util.Arrays;

final class OldFileCleaner extends Thread
{
	private final int keepCount;
	private final File directory;

	OldFileCleaner(final File file, final int keepCount)
	{
		this.directory = file;
		this.keepCount = keepCount;
	}

	public void run()
	{

		File[] hdrs = this.directory.listFiles(new HeaderFileFilter(this)); // header files

		if (hdrs == null || hdrs.length <= this.keepCount)
		{
			// We haven't reach the keep limit yet.
			return;
		}

		// Files are sorted in File's natural path order, and the first length minus keepCount are
		// removed. With 12 headers and a keep count of 10, indices 0 and 1 are deleted.
		Arrays.sort(hdrs);
		for (int i = 0, edx = hdrs.length - this.keepCount; i < edx; i++)
		{

			File hdr = hdrs[i];
			File sql = SqlHistory.replaceSuffix(hdr, ".hdr", ".sql");

			try
			{
				hdr.delete();
			}
			catch (Exception ioe)
			{
			}

			try
			{
				if (sql != null)
				{
					sql.delete();
				}
			}
			catch (Exception ioe)
			{
			}

			// Pauses briefly between deletions.
			GuiUtils.sleep(25);
		}

		return;
	}
}
