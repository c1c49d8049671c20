package app.ui;

/**
 * Plain holder with public fields and no accessors. Callers read and write the fields directly,
 * and only _name affects isEmpty.
 */
public final class RecordData
{
	//<editor-fold defaultstate="collapsed" desc=" Fields ">
	public String _name;
	/**
	 * One record serves every dialect's session and process lists; SessionQuery fills the fields
	 * that the views of its dialect read, and the views' own edits set them too. The ase, db2, ora
	 * and td prefixes name query columns of one dialect that no view shows. Object fields stay null
	 * and primitives 0 until assigned.
	 */
	public String account, action, address, agentId, application, applicationStatus;
	public String aseAccDate, aseAffinity, aseBlockXloid, aseExecClass, aseFullName, aseGid;
	public String aseId, aseLanguage, aseLineNum, aseLoggedInDateTime, aseLoginCount, aseLoginStatus;
	public String aseLoginSuid, aseNetworkPacketSize, aseOrigSuid, asePriority, aseProcId, asePwDate;
	public String aseResultLimit, aseSesId, aseSpaceLimit, aseSrvName, aseStmtNum, aseSysId;
	public String aseTimeLimit, aseTotCpu, aseTotIo, aseTranName, aseUid, audsid;
	public String authId, blockedBy, blocking, client, clientAppName, clientHostName;
	public String clientInfo, clientIp, clientName, clientPlatform, clientProtocol, command;
	public String connectionTime, contextId, cpu, currentQuery, database, db2ApplId;
	public String db2ExecutionId, engineNumber, fid, host, hostName, hostProcess;
	public String inboundAddress, info, ipAddress, kernelProcessId, label;
	public String lastCallEt, lockWait, login, machine, memoryUsage, module;
	public String networkAddress, networkLibrary, openTransactions, oraSaddr, osUser, paddr;
	public String physicalIo, pid, port, pProgram, process, processId;
	public String program, programName, schemaName, serialNumber, server, sessionId;
	public String sessionKey, sid, spid, sqlId, state, status;
	public String suid, terminal, timeBlocked, type, user, userName;
	public String waitResource, waitTime, waitType;
	public java.sql.Timestamp connectTime, endTime, lastBatch, loginTime, startTime;
	public java.math.BigDecimal blockChanges, blockGets, consistentChanges, consistentGets, physicalReads;
	public java.util.Date logonDate;
	public long time;
	public int hostId, tdHostNo;
	public float tdLogonTime;
	//</editor-fold>

	public RecordData()
	{
	}

	/**
	 * Sets only the name; every other field keeps its default.
	 */
	public RecordData(String aName)
	{
		_name = aName;
	}

	/**
	 * True when _name is null or "". A name of only spaces counts as non-empty, and all other
	 * fields are ignored.
	 */
	public boolean isEmpty()
	{
		boolean rc = false;

		if (_name == null || _name.length() == 0)
			rc = true;

		return rc;
	}
}
