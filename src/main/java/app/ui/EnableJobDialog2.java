package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class EnableJobDialog2 extends ExecuteStatementDialog
{

	public EnableJobDialog2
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
		// The detail text is cleared, and the SQL text is set after the resize.
		setDetailText( null );
		// The job id goes in through SqlLiterals.quote. @enabled = 1 turns the job on in msdb.
		setSqlText( "exec msdb..sp_update_job @job_id = " + SqlLiterals.quote( job.jobId ) + ", @enabled = 1" );
	}
}
