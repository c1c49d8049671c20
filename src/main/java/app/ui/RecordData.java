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
	 * One record serves every dialect's session and process lists; each reader fills the fields
	 * it knows (the ase, mss, ora, db2, mysql, pg, iq, asa, ifx, nc and td prefixes name the
	 * dialect) and the shared ones. Object fields stay null and primitives 0 until assigned.
	 */
	public String address, agentId, application, applicationStatus, asaName, asaNodeAddr;
	public String asaNumber, asaUserId, aseAccDate, aseAffinity, aseBlockXloid, aseBlocked;
	public String aseBlocking, aseClientApplName, aseClientHostName, aseClientName, aseCmd, aseCpu;
	public String aseDbName, aseEngineNum, aseExecClass, aseFid, aseFullName, aseGid;
	public String aseHostName, aseHostProcess, aseId, aseIpAddr, aseKpid, aseLanguage;
	public String aseLineNum, aseLoggedInDateTime, aseLoginCount, aseLoginName, aseLoginStatus, aseLoginSuid;
	public String aseMemUsage, aseNetworkPacketSize, aseOrigSuid, asePhysicalIo, asePriority, aseProcId;
	public String aseProcessStatus, aseProcessSuid, aseProgramName, asePwDate, aseResultLimit, aseSesId;
	public String aseSpaceLimit, aseSpid, aseSrvName, aseStmtNum, aseSysId, aseTimeBlocked;
	public String aseTimeLimit, aseTotCpu, aseTotIo, aseTranName, aseUid, audsid;
	public String authId, blockedBy, blocking, client, clientAppName, clientHostName;
	public String clientIp, clientName, clientPlatform, clientProtocol, command, connectionTime;
	public String contextId, cpu, currentQuery, database, db2AgentId, db2ApplConTime;
	public String db2ApplId, db2ApplName, db2ApplStatus, db2AuthId, db2ClientNname, db2ClientPlatform;
	public String db2ClientProtocol, db2DbName, db2ExecutionId, db2InboundCommAddress, displayId, displaySessionId;
	public String engineNumber, fid, host, hostName, hostProcess, id;
	public String ifxHostName, ifxSid, ifxState, ifxUserName, inboundAddress, info;
	public String ipAddress, iqName, iqNodeAddr, iqNumber, iqUserId, kernelProcessId;
	public String label, lastCallEt, lockWait, login, machine, memoryUsage;
	public String mssBlocked, mssBlocking, mssCmd, mssCpu, mssDbName, mssEcid;
	public String mssHostName, mssHostProcess, mssKpid, mssLoginName, mssMemUsage, mssNetAddress;
	public String mssNetLibrary, mssOpenTran, mssPhysicalIo, mssProgramName, mssSpid, mssStatus;
	public String mssWaitResource, mssWaitTime, mssWaitType, mysqlCommand, mysqlDb, mysqlHost;
	public String mysqlId, mysqlInfo, mysqlPort, mysqlState, mysqlUser, ncClientIp;
	public String ncDbName, ncUserName, networkAddress, networkLibrary, openTransactions, oraAction;
	public String oraAudSid, oraClientInfo, oraCommand, oraLastCallEt, oraLockWait, oraMachine;
	public String oraModule, oraOsUser, oraPaddr, oraPid, oraProcess, oraProcessProgram;
	public String oraProgram, oraSaddr, oraSchemaName, oraSerial, oraServer, oraSessionId;
	public String oraSid, oraSpid, oraStatus, oraTerminal, oraType, oraUserName;
	public String osUser, pProgram, pgClientAddr, pgClientPort, pgCurrentQuery, pgDatName;
	public String pgProcPid, pgUserName, physicalIo, pid, port, process;
	public String processId, program, programName, serialNumber, server, sessionId;
	public String sessionKey, sid, spid, sqlId, state, status;
	public String suid, tdAccountName, tdDefaultDatabase, tdLogonSource, tdUserName, terminal;
	public String time, timeBlocked, type, user, userName, waitResource;
	public String waitTime, waitType;
	public java.sql.Timestamp connectTime, endTime, lastBatch, loginTime, mssLastBatch, mssLoginTime;
	public java.sql.Timestamp ncEndTime, ncStartTime, oraLogonTime, oraLogonTimestamp, startTime;
	public java.math.BigDecimal blockChanges, blockGets, consistentChanges, consistentGets, oraBlockChanges, oraBlockGets;
	public java.math.BigDecimal oraConsistentChanges, oraConsistentGets, oraPhysicalReads, physicalReads;
	public java.util.Date tdLogonDate;
	public long mysqlTime;
	public int tdHostNo, tdLogicalHostId;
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
