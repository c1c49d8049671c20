/*
 * Plain holder for one sample of database session statistics: user, state and version, sample time
 * and counters for network traffic, CPU time, memory and I/O activity. The string constants give
 * status and state values and statistic names that pair with the fields, such as STAT_BYTES_SENT
 * with bytesSent; nothing here computes or checks values.
 */
package app.ui;

import java.sql.Timestamp;

public final class SessionStats
{
    public static final String STATUS_INACTIVE			= "INACTIVE";		//$NON-NLS-1$
    public static final String STATUS_ACTIVE			= "ACTIVE";			//$NON-NLS-1$
    public static final String STATUS_WAITING			= "WAITING";		//$NON-NLS-1$
    
    public static final String STATE_RUNNABLE			= "runnable";		//$NON-NLS-1$
    public static final String STATE_BACKGROUND			= "background";		//$NON-NLS-1$
    public static final String STATE_SLEEPING			= "sleeping";		//$NON-NLS-1$

    public static final String DBMS_NAME_KEY			= "DBMS_NAME";
    public static final String DBMS_VERSION_KEY			= "DBMS_VER";
    
    /**
     * Statistic names carried as full descriptive text, unlike the short STAT_USER_TIME and
     * STAT_SYS_TIME keys below.
     */
    public static final String STAT_BYTES_RECEIVED		= "bytes received via SQL*Net from client";		//$NON-NLS-1$
    public static final String STAT_BYTES_SENT			= "bytes sent via SQL*Net to client";			//$NON-NLS-1$
    public static final String STAT_ROUNDTRIPS			= "SQL*Net roundtrips to/from client";			//$NON-NLS-1$

    public static final String STAT_USER_TIME			= "USER_TIME";		//$NON-NLS-1$
    public static final String STAT_SYS_TIME			= "SYS_TIME";		//$NON-NLS-1$
    
    
    /**
     * The max variants pair with pgaMemoryMax and ugaMemoryMax, the others with pgaMemory and
     * ugaMemory.
     */
    public	 static final String STAT_PGA_MAX			= "session pga memory max";
    public	 static final String STAT_UGA_MAX			= "session uga memory max";
    public	 static final String STAT_PGA				= "session pga memory";
    public	 static final String STAT_UGA				= "session uga memory";
    
    public	 String				sessionUser;
    public	 String				state;
    public	 String				_version;
    /**
     * The long counters start at zero, so a counter never set reads the same as a measured zero.
     */
    public	 Timestamp			sampleTime;
    public	 long				bytesReceived;
    public	 long				bytesSent;
    public	 long				roundTrips;
    public	 long				userTime;
    public	 long				sysTime;
    
    public	 long				pgaMemoryMax;
    public	 long				ugaMemoryMax;
    public	 long				pgaMemory;
    public	 long				ugaMemory;
    public	 long				logicalReads;
    public	 long				physicalReads;
    public	 long				blockGets;
    public	 long				consistentGets;
    public	 long				dbBlockChanges;
    public	 long				redoSize;
    public	 long				parseCalls;
    public	 long				executeCount;
    public	 long				sorts;
    public	 long				fetches;
    
    public	 long				userCalls;
    public	 long				transactions;
    public	 long				rowsProcessed;
    public	 long				cursorCount;
    public	 long				recursiveCalls;
}
