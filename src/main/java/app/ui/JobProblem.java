/*
 * Lists the problems found when validating a job, each pairing a message from Messages.get with a
 * numeric severity.
 */
package app.ui;

/** This class is an enumeration of error types validating a job. */
enum JobProblem
{
    NO_NAME(Messages.get("JobDialog.problemJobNoName",
            "Invalid: You must provide a job name."), 0),
    BAD_NAME(Messages.get("JobDialog.problemJobBadName",
             "Invalid: Job name has invalid characters."), 0),
    /**
     * NO_STEPS has severity 1, while the two name problems have 0.
     */
    NO_STEPS(Messages.get("JobDialog.problemJobNoSteps",
            "You must add steps before the job can be saved."), 1);

    String message;
    int severity;

    public static JobProblem[] copyValues() {
        return (JobProblem.values().clone());
    }

    public static JobProblem byName(String name) {
        return (JobProblem.valueOf(JobProblem.class, name));
    }

    private JobProblem(String msg, int severity) {
        this.message = msg;
        this.severity = severity;
    }
}
