/*
 * Mutable record of one lock or session row, whose public string fields are filled in by callers.
 * Two helpers relabel the entry as a blocked or blocking tree node by setting _name and
 * statusText. copy returns a shallow Object.clone of the entry, and isConflicting classifies it by
 * comparing lockTypeCode with five of the MODE_CODE values.
 */
package app.ui;

public class LockInfo implements Cloneable
{
	public static final String LOCK_TYPE = "Lock";
	public static final String BLOCKED_TYPE = "Blocked";
	public static final String BLOCKING_TYPE = "Blocking";
	public String _name;
	
	public String statusText;
	public String objectName;
	public String objectOwner;
	public String hostName;
	public String _type;
	public String lockMode;
	public String lockOwner;
	public String databaseName;
	public String processId;
	public String tableName;
	public String waitEvent;
	public String waitTime;
	public String sqlText;
	public String resourceName;
	public String requestMode;
	public String grantedMode;
	public String blockingSid;
	public String blockedSid;
	public String sessionDuration;
	public String idleTime;
	public String transactionId;
	public String transactionStart;
	public String isolationLevel;
	public String userName;
	public String programName;
	public boolean hasBlocked = false;
	public boolean hasBlocking = false;
	public String loginTime;
	public String hostAddress;
	public String osUser;
	public String machineName;
	public String terminal;
	public String moduleName;
	public String actionName;
	public String clientInfo;
	public String serviceName;
	public String sessionType;
	public String sessionStatus;
	public String logonTime;
	public String lastCall;
	public String fid;
	/**
	 * These codes are public static and not final, so isConflicting compares against whatever
	 * values they hold at call time; MODE_CODE_2 is not among the codes it checks.
	 */
	public static String MODE_CODE_2 = "2";
	public static String MODE_CODE_4 = "4";
	public static String MODE_CODE_5 = "5";
	public static String MODE_CODE_7 = "7";
	public static String MODE_CODE_10 = "10";
	public static String MODE_CODE_11 = "11";
	public String waitClass;
	public String lockTypeCode;
	public String lockRequest;
	public String lockHolder;
	public String lockTimeout;
	public String holdTime;
	public String victimFlag;
	public String deadlockCount;


//	 blocked tree node 

	public void setBlockedState() 
	{
		// Builds the label "Lock (Blocked)" from its pieces and sets the matching status text;
		// setBlockingState does the same with "Blocking".
		this._name = "Lock" + " " +"("+ "Blocked"+")";
		this.statusText = "Blocked";
	}
	
//	 blocking tree node 

	public void setBlockingState() 
	{
		this._name ="Lock" + " " +"("+ "Blocking"+")";
		this.statusText = "Blocking";
	}
	public LockInfo copy()
	{
		LockInfo nodeInfo = null;
		try
		{
			// Object.clone copies every field by value, so the String references are shared with
			// the source; the class is Cloneable, and null comes back only if clone throws anyway.
			nodeInfo = (LockInfo) super.clone();
		}
		catch (Exception ex)
		{
			// gobble
		}
		return nodeInfo;
	}
	
	public boolean isConflicting()    
	{
		
		boolean conflicting = false;
		if (lockTypeCode != null)
		{
			conflicting = lockTypeCode.equals(MODE_CODE_5) || lockTypeCode.equals(MODE_CODE_7)
					|| lockTypeCode.equals(MODE_CODE_4) || lockTypeCode.equals(MODE_CODE_11)
					|| lockTypeCode.equals(MODE_CODE_10);
		}
		return conflicting;
	}
}
