/*
 * Holds a scheduled job's settings together with its list of AlertOperator actions. The copy
 * constructor, and copy() which uses it, make a new DateTimeKey for each of the three key sets and
 * copy every action, so the new job does not share those objects with the original. Two
 * comparisons are offered. differsInKeySettings checks only a subset of settings and treats a null
 * other as no change. differsFromIncludingActions checks almost every setting and then matches
 * actions by name and flags, treating a null other as a difference.
 */
package app.ui;

import java.util.ArrayList;

public final class JobDefinition implements Cloneable {

    // Attributes
    public AlertType eventType;
    public String _id;
    public String _name;
    public int priority;
    public SqlSeverity schedule;
    public String interval;
    public int timeoutSeconds;
    public DateTimeKey inputKeys = new DateTimeKey();
    public DateTimeKey outputKeys = new DateTimeKey();
    public String description;
    public int retryCount;
    public String owner;
    public String target;
    public int delaySeconds;
    public DateTimeKey filterKeys = new DateTimeKey();
    public String scriptBody;
    public String scriptPath;
    public String groupName;
    public boolean enabled = false;
    public String comment = "";
    public String notes = "";
    
    // action list
    private ArrayList<AlertOperator> actions = new ArrayList<AlertOperator>();
    
    // Methods
    
    public JobDefinition(String jobName) {
        // New jobs start as EVENT type with interval "1", severity S010 and a 60-second timeout;
        // the id stays null.
        _name = jobName;
        this.eventType = AlertType.EVENT;
        this.interval = "1";
        this.schedule = SqlSeverity.S010;
        this.timeoutSeconds = 60;
    }
        
    public JobDefinition(JobDefinition otherJobDef)
    {
     this.eventType = otherJobDef.eventType;
     this._id = otherJobDef._id;
     this._name = otherJobDef._name;
     this.priority = otherJobDef.priority;
     this.schedule = otherJobDef.schedule;
     this.interval = otherJobDef.interval;
     this.timeoutSeconds = otherJobDef.timeoutSeconds;
     // A new DateTimeKey is built from the other job's keys, so changing one job's keys does not
     // affect the other. The same holds for output and filter keys.
     this.inputKeys =  new DateTimeKey(otherJobDef.inputKeys);
     this.outputKeys =  new DateTimeKey(otherJobDef.outputKeys);
     this.description = otherJobDef.description;
     this.retryCount =  otherJobDef.retryCount;
     this.owner = otherJobDef.owner;
     this.target = otherJobDef.target;
     this.delaySeconds = otherJobDef.delaySeconds;
     this.filterKeys =  new DateTimeKey(otherJobDef.filterKeys);
     this.scriptBody = otherJobDef.scriptBody;
     this.scriptPath = otherJobDef.scriptPath;
     this.groupName = otherJobDef.groupName;
     this.enabled = otherJobDef.enabled;
     this.comment = otherJobDef.comment;
     this.notes = otherJobDef.notes;
     // Each action is copied with copy(), so the new job's actions are separate objects from the
     // original's.
     actions = new ArrayList<AlertOperator>();
     for (AlertOperator aOp : otherJobDef.actions )
     {
         actions.add(aOp.copy());
     }
    }
    
    /** 
     * Get a copy of the job definition, with copies of its actions.
     */
    public JobDefinition copy() {
		return new JobDefinition(this);
	}
    
    public ArrayList<AlertOperator> getActions() {
        return actions;
    }
    
    public void addAction(AlertOperator actionToAdd) {
        actions.add(actionToAdd);
    }
    
    // attributes
    
    private boolean equalNullable(String s1, String s2) {
        // Treats null and "" as equal: equalNullable(null, "") is true, while equalNullable(null,
        // "x") is false.
        if (s1 == null) {
            s1 = "";
        }
        if (s2 == null) {
            s2 = "";
        }
        return s1.equals(s2);
    }
    
    /** Is anything different in the key section of the Job Definition 
     * @param other The job definition it is compared against. This can be null.
     */
    public boolean differsInKeySettings(JobDefinition other) {
        // A missing job counts as no difference here, the opposite of differsFromIncludingActions.
        if (other == null) {
            return false;
        }
        
        // Only event type, priority, schedule, owner, target, group, delay and filter keys count.
        // Interval, timeout, input and output keys, scripts and enabled are ignored here.
        // eventType.equals is called on this job, so its eventType must not be null.
        boolean different = 
                ! eventType.equals(other.eventType)
        ||
                    ( priority != other.priority)        
        ||
                    ( schedule != other.schedule)
        ||
                    (! equalNullable(owner, other.owner) )    
        ||
                    (! equalNullable(target, other.target))    
        ||
                    (! equalNullable(groupName, other.groupName))
        ||
                    (delaySeconds != other.delaySeconds    )
        ||
                    (! filterKeys.equals(other.filterKeys))
                  ;
        return different;
    }
    
    public boolean differsFromIncludingActions(JobDefinition other) {
        boolean existingSettings = true;
        
        // If other is null there must be differences
        if (other == null) {
            return true;
        }
        
        // _id, _name and interval are compared with equals on this job, so they must not be null
        // here. comment and notes are not compared at all.
        existingSettings =
        		eventType.equals(other.eventType)
            && _id.equals(other._id)
            && _name.equals(other._name)
            && priority == other.priority
            && schedule == other.schedule
            && interval.equals(other.interval)
            && timeoutSeconds == other.timeoutSeconds
            && inputKeys.equals(other.inputKeys)
            && outputKeys.equals(other.outputKeys)
            &&
                    equalNullable(description, other.description )
            && retryCount == other.retryCount 
            &&
                    equalNullable(owner, other.owner)
            &&
                    equalNullable(target, other.target)
            && delaySeconds == other.delaySeconds    
            && filterKeys.equals(other.filterKeys)
            &&
                    equalNullable(scriptBody, other.scriptBody)
            &&
                    equalNullable(scriptPath, other.scriptPath)
            &&
                    equalNullable(groupName, other.groupName)
            && enabled == other.enabled;
        if ((! existingSettings) ) {
            // Different values will return different.
            return true;
        }
        
		// See if any of the operators are different between the two instances of the JobDefinition.
		if (actions.size() != other.actions.size()) {
		    return true;
		}
		// Each local action must find an action in the other job with the same name and the same
		// flags. Example: local "mail" with flags 3 against other "mail" with flags 1 returns
		// true; a local "log" with no matching name also returns true.
		for ( AlertOperator localOp : actions) {
		    boolean found = false;
		    for (AlertOperator compareOp : other.actions) {
		        if (localOp.hasSameName(compareOp)) {
		            if (localOp.getFlags() != compareOp.getFlags()) {
		                return true;
		            }
		            found = true;
		            break;
		        }
		    }
		    if (!found) {
		        return true;
		    }
		} 
        // No differences were detected
        return false;
    }

	public void setFilterKeys(DateTimeKey filterKeys) {
		// Stores the given object itself, with no copy, so the caller's later changes to it show
		// up in this job.
		this.filterKeys = filterKeys;
		// Setting the filter keys clears the delay.
		this.delaySeconds = 0;
	}
}
