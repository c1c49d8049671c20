/*
 * Confirmation dialog that enables one scheduled job through msdb's sp_update_job. The superclass
 * receives the title, a prompt naming job.name and an empty SQL string. The constructor then sizes
 * the window, installs the close handler and supplies the real statement through setSqlText.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class MssqlEnableJobDialog extends ExecuteStatementDialog
{

	public MssqlEnableJobDialog
		(
		 JFrame owner,
		 ConnectionProfile connectProfile, Connection conn,
		 ScheduledJob2 job
		)
	{
		super
			(
			 owner,
			 connectProfile, conn,
			 Messages.get("MssqlEnableJobDialog.titleEnableJob", "Enable Job" ),
			 Messages.getFormatted ("MssqlEnableJobDialog.msgEnableJob","Enable Job '{0}'?", job.name ),
			 ""
			);

		reSize( owner, 480, 240 );
		// The OK button takes the focus when the window opens; the SQL text is set after the resize.
		addWindowCloseHandler( null );
		// The job id (job.owner) goes in as an N-string literal or NULL. @enabled = 1 turns the job on in msdb.
		setSqlText( "exec msdb..sp_update_job @job_id = " + SqlServerAdmin.toNStringLiteralOrNull( job.owner ) + ", @enabled = 1" );
	}
}
