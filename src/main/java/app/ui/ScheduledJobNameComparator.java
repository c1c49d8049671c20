/*
 * Comparator that sorts scheduled jobs by name for the scheduler manager frame.
 */
package app.ui;

import java.util.Comparator;

class ScheduledJobNameComparator implements Comparator<ScheduledJob> {

    /**
     * The frame this comparator belongs to; the ordering uses only the job names.
     */
    final SchedulerManagerFrame owner;

    /**
     * @param m the schedule manager
     */
    ScheduledJobNameComparator(SchedulerManagerFrame m) {
        owner = m;
    }

    @Override
    public int compare(ScheduledJob j1, ScheduledJob j2) {
        // Orders jobs by name, case-sensitively. A job with a null name throws
        // NullPointerException.
        return j1.getName().compareTo(j2.getName());
    }
}
