/*
 * Builds job-class and job scripts for the DBA scheduler from plain objects, and exercises the job
 * dialog's step table model, with no database or window. profile gives a connection profile of a
 * chosen database type and major version, which the script builders take as the target.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The scripts that the job class and job dialogs run, and the step list of the job dialog.
 */
class SchedulerJobScriptsTest {

    private static ConnectionProfile profile(String rdbms, int major) {
        ConnectionProfile profile = new ConnectionProfile("", "sa", "", "", "", "", "", "", "",
                rdbms, "", "", null, null, false, true, "", "", true, "", "");
        // The major version is set after construction, since the constructor takes none.
        profile.setDatabaseMajorVersion(major);
        return profile;
    }

    @Test
    void aQuoteInAJobClassCommentStaysInsideTheLiteral() {
        LogSetting nightly = new LogSetting("NIGHTLY");
        nightly.loggingLevel = "LOGGING_RUNS";
        // A comment with an apostrophe in it.
        nightly.comments = "Bob's runs";
        String script = JobClassScriptBuilder.buildJobClassScript(profile(ConnectionProfile.ORACLE9I, 10), nightly,
                "/", "", "", true);
        // The apostrophe is doubled inside the single-quoted literal.
        assertTrue(script.contains("comments => 'Bob''s runs'"), script);
    }

    @Test
    void aJobWithATargetServerIsBoundToIt() {
        ScheduledJob2 job = new ScheduledJob2("backup");
        // The job class carries the name of the server the job is bound to.
        job.jobClass = "SRV1";
        String script = JobScriptBuilder.buildAddJobScript(
                new SqlExecutor(profile(ConnectionProfile.MSSQLSERVER2000, 9), null), job, new HashMap<>(), "GO");
        // The script names the server in an N'' literal, and the separator passed in follows after
        // a CRLF.
        assertTrue(script.contains("@server_name=N'SRV1'\r\nGO"), script);
    }

    @Test
    void anAddedStepKeepsTheIdsOfTheStepsBeforeIt() {
        ScheduledJob2 job = new ScheduledJob2("backup");
        ServerInfo first = new ServerInfo();
        ServerInfo second = new ServerInfo();
        job.parameters.add(first);
        job.parameters.add(second);
        JobStepTableModel steps = new JobStepTableModel(job);
        steps.addStep(new ServerInfo());
        // After a step is added, id 2 still gives the second step that was there before.
        assertSame(second, steps.getStepById(2));
    }
}
