/*
 * Tests the scheduler service: jobs added to it, kept in a properties file, and fired through
 * Quartz. job writes a one-line script that prints the job's name and returns a job pointing at it
 * with a start time in milliseconds. await polls a condition for up to 20 seconds. Each test
 * builds its own service on a file in its own temporary folder, and stopScheduler stops it after
 * the test whether the test passed or not.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scheduler of the DBA tools: jobs kept in scheduler.properties and fired through Quartz.
 */
class SchedulerServiceTest {

    /**
     * An instance field, so each test gets a fresh folder and a fresh scheduler.properties.
     */
    @TempDir
    File dir;

    private SchedulerService service;

    @BeforeAll
    static void noUpdateCheck() {
        // Set before any scheduler is created, so that Quartz skips its update check.
        System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
    }

    @AfterEach
    void stopScheduler() {
        // Null when the test failed before creating a service.
        if (service != null) {
            service.stop();
        }
    }

    private ScheduledJob job(String name, long startTime) throws Exception {
        File script = new File(dir, name + ".js");
        try (FileWriter w = new FileWriter(script)) {
            w.write("Util.println('" + name + "');\n");
        }
        ScheduledJob job = new ScheduledJob(name);
        job.setScript(script.getPath());
        job.setStartTime(startTime);
        return job;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // At most 80 tries 250 ms apart, about 20 seconds; the final assert makes a timeout fail
        // the test.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(250);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void aDueJobRunsOnceAndItsRunIsKeptInTheFile() throws Exception {
        File file = new File(dir, "scheduler.properties");
        service = new SchedulerService(file);
        // Due half a second from now, so it fires soon after being added.
        ScheduledJob job = job("nightly", System.currentTimeMillis() + 500);
        service.addJob(job);
        // Adding a job that can still fire starts the scheduler.
        assertTrue(service.isStarted());
        assertTrue(job.getNextFireTime() > 0);

        await(() -> job.getExecutionCount() == 1 && !job.isRunning());
        assertEquals(ScheduledJob.Status.COMPLETED, job.getStatus());
        // Stopped before a second service reads the same file.
        service.stop();

        SchedulerService reloaded = new SchedulerService(file);
        // Reading the file restores the job and its run count but does not start the scheduler.
        reloaded.initialize();
        ScheduledJob read = reloaded.getJobs()[0];
        assertEquals("nightly", read.getName());
        assertEquals(job.getScript(), read.getScript());
        assertEquals(1, read.getExecutionCount());
        assertFalse(reloaded.isStarted());
    }

    @Test
    void expiredAndDisabledJobsAreNotScheduled() throws Exception {
        service = new SchedulerService(new File(dir, "scheduler.properties"));
        // One start time lies a minute in the past and the other a minute ahead but disabled, so
        // neither can be scheduled.
        ScheduledJob expired = job("expired", System.currentTimeMillis() - 60000);
        ScheduledJob disabled = job("disabled", System.currentTimeMillis() + 60000);
        disabled.setEnabled(false);
        service.addJob(expired);
        service.addJob(disabled);
        // Neither job starts the scheduler, yet both are kept in the list.
        assertFalse(service.isStarted());
        assertEquals(0, expired.getNextFireTime());
        assertEquals(ScheduledJob.Status.EXPIRED, expired.getStatus());
        assertEquals(ScheduledJob.Status.DISABLED, disabled.getStatus());
        assertEquals(2, service.getJobs().length);
    }

    @Test
    void executeNowRunsAnExpiredJob() throws Exception {
        service = new SchedulerService(new File(dir, "scheduler.properties"));
        ScheduledJob expired = job("expired", System.currentTimeMillis() - 60000);
        service.addJob(expired);
        // Runs at once even though the job's start time has passed.
        service.runNow(expired);
        await(() -> expired.getExecutionCount() == 1 && !expired.isRunning());
        assertEquals(null, expired.getException());
    }

    @Test
    void executeNowRunsAJobThatIsScheduledForLater() throws Exception {
        service = new SchedulerService(new File(dir, "scheduler.properties"));
        // Due in an hour, so only runNow can make it run within the wait.
        ScheduledJob later = job("later", System.currentTimeMillis() + 3600000);
        service.addJob(later);
        service.runNow(later);
        await(() -> later.getExecutionCount() == 1 && !later.isRunning());
        assertEquals(null, later.getException());
    }
}
