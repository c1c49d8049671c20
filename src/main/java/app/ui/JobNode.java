/*
 * Schema tree node for a scheduled job. Its two overridden name getters return generated job
 * scripts instead of names: getSchemaName2 gives the create script and getDatabaseName2 the delete
 * script. Both use the current script options' line separator and quote characters.
 */
package app.ui;

public class JobNode extends DatabaseObject implements ScriptObjectListener
{
	private ScheduledJob2 job;


	public JobNode(ServerConnection owner, ScheduledJob2 job)
	{
		// job.name is read before the field is set, so a null job fails here.
		super(owner, job.name);
		this.job = job;
	}

	@Override
	public String getTypeName()
	{
		return Messages.get("DSJob.name", "Job");
	}

	@Override
	public String getSchemaName2()
	{
		ScriptOptions sops = getOptions();
		return JobScriptBuilder.buildCreateJobScriptSimple(getDatabaseInfo(),
															job,
															sops.getLineSeparator(),
															sops.getOpenQuote(),
															sops.getCloseQuote(),
															true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions sops = getOptions();
		return JobScriptBuilder.buildDeleteJobScript(getDatabaseInfo(),
													job,
													sops.getLineSeparator(),
													sops.getOpenQuote(),
													sops.getCloseQuote(),
													true, false);
	}
}
