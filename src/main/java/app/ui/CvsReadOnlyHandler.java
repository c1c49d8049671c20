/*
 * Changes a file's write permission for the CVS client by running an operating-system command:
 * attrib +r or -r on Windows, chmod u-w or u+w elsewhere.
 */
package app.ui;

import java.io.File;
import java.io.IOException;

import org.netbeans.lib.cvsclient.file.FileReadOnlyHandler;

final class CvsReadOnlyHandler implements FileReadOnlyHandler
{
	public void setFileReadOnly(File file, boolean readOnly) throws IOException
	{
		String[] cmd;

		if (PlatformUtils.isWindows())
		{
			cmd = new String[] { "attrib", readOnly ? "+r" : "-r", file.getAbsolutePath() };
		}
		else
		{
			cmd = new String[] { "chmod", readOnly ? "u-w" : "u+w", file.getAbsolutePath() };
		}

		try
		{
			// exec starts the command without waiting for it to finish; only a launch failure is
			// logged and rethrown as an IOException whose message matches the requested direction.
			Runtime.getRuntime().exec(cmd);
		}
		catch (Exception ex)
		{
			CvsManager.log.error(ex);

			if (readOnly)
			{
				throw new IOException(Messages.getFormatted("CVSManager.Msg-ReadOnly", "Failed to make {0} read-only", file));
			}
			else
			{
				throw new IOException(Messages.getFormatted("CVSManager.Msg-FailedWritable", "Failed to make {0} writable", file));
			}
		}
	}
}
