/*
 * Holds server options in two forms: typed fields for SQL Server profiles and a name-to-Boolean
 * flag map for Sybase ASE profiles. copyFor and matchesFor ask the connection profile which server
 * type it is, then copy or compare only that form. Any other server type gets a null copy and
 * always matches.
 */
package app.ui;

import java.util.HashMap;

public class ServerOptions2
{
	public static final String CIS_HA_FAILOVER = "cis hafailover";
	public static final String EXTERNAL_ENGINE_AUTO_START = "external engine auto start";
	public static final String MUTUAL_AUTHENTICATION = "mutual authentication";
	public static final String NEGOTIATED_LOGINS = "negotiated logins";
	public static final String NET_PASSWORD_ENCRYPTION = "net password encryption";
	public static final String READONLY = "readonly";
	public static final String RPC_SECURITY_MODEL_A = "rpc security model A";
	public static final String RPC_SECURITY_MODEL_B = "rpc security model B";
	public static final String SECURITY_MECHANISM = "security mechanism";
	public static final String SERVER_COST = "server cost";
	public static final String SERVER_LOGINS = "server logins";
	public static final String TIMEOUTS = "timeouts";
	public static final String USE_MESSAGE_CONFIDENTIALITY = "use message confidentiality";
	public static final String USE_MESSAGE_INTEGRITY = "use message integrity";
	
	// SQL Server
	public boolean mutualAuthEnabled;
	public boolean negotiatedLogins;
	public boolean externalAutoStart;
	public boolean netPasswordEncryption;
	public boolean readOnly;
	public String  securityMechanism;
	public long    serverCost;
	public long    timeouts;
	
	// Sybase ASE
	public HashMap<String, Boolean> flags;
	
	public ServerOptions2()
	{
		flags = new HashMap<String, Boolean>();
	}
	
	/**
	 * Only the form that applies is copied, so the other form in the copy keeps its defaults:
	 * false, zero, null or an empty map.
	 */
	public ServerOptions2 copyFor(ConnectionProfile cp)
	{
		if (cp.isSqlServer())
			return copyBase();
		else
		if (cp.isSybaseAse())
			return copyFlags();
		else
			return null;
	}
	
	/**
	 * The copy's flag map stays the empty map made by its constructor.
	 */
	public ServerOptions2 copyBase()
	{
		ServerOptions2 copy;
		
		copy = new ServerOptions2();
		copy.mutualAuthEnabled = mutualAuthEnabled;
		copy.negotiatedLogins = negotiatedLogins;
		copy.externalAutoStart = externalAutoStart;
		copy.netPasswordEncryption = netPasswordEncryption;
		copy.readOnly = readOnly;
		copy.securityMechanism = securityMechanism;
		copy.serverCost = serverCost;
		copy.timeouts = timeouts;
		return copy;
	}
	
	/**
	 * Entries go into a fresh map, so later puts on either object's map don't reach the other; the
	 * typed fields stay at their defaults.
	 */
	public ServerOptions2 copyFlags()
	{
		ServerOptions2 copy;
		Boolean v;
		
		copy = new ServerOptions2();
		copy.flags = new HashMap<String, Boolean>();
		for (String flag : flags.keySet())
		{
			v = flags.get(flag);
			copy.flags.put(flag, v);
		}
		return copy;
	}
	
	/**
	 * checkCheckList only matters for SQL Server profiles.
	 */
	public boolean matchesFor(ConnectionProfile cp, ServerOptions2 so, boolean checkCheckList)
	{
		if (cp.isSqlServer())
			return matchesFields(so, checkCheckList);
		else
		if (cp.isSybaseAse())
			return matchesFlags(so);
		else
			return true;
	}
	
	/**
	 * A null argument counts as a match. externalAutoStart is always compared; the other fields
	 * only when checkCheckList is true, so with it false two options that differ only in
	 * serverCost still match.
	 */
	public boolean matchesFields(ServerOptions2 so, boolean checkCheckList)
	{
		if (so == null)
			return true;

		if (so.externalAutoStart != externalAutoStart) 
			return false;

		if (checkCheckList)
		{
			if (so.mutualAuthEnabled != mutualAuthEnabled) 
				return false;
			if (so.negotiatedLogins != negotiatedLogins) 
				return false;
			if (so.netPasswordEncryption != netPasswordEncryption) 
				return false;
			if (so.readOnly != readOnly) 
				return false;
			if (ServerConnection2.sameText(so.securityMechanism, securityMechanism) == false) 
				return false;
			if (so.serverCost != serverCost) 
				return false;
			if (so.timeouts != timeouts) 
				return false;
		}

		return true;
	}
	
	/**
	 * A key missing on one side counts as FALSE: left {readonly=false} against an empty right map
	 * matches, but left {readonly=true} does not. The second loop catches right-only keys whose
	 * value is not FALSE.
	 */
	public boolean matchesFlags(ServerOptions2 so)
	{
		Boolean leftValue;
		Boolean rightValue;
		
		for (String leftKey : flags.keySet())
		{
			leftValue = flags.get(leftKey);
			rightValue = so.flags.get(leftKey);
			
	        if ((rightValue != null && !leftValue.equals(rightValue))
	        ||  (rightValue == null && !leftValue.equals(Boolean.FALSE)))
	        	return false;
		}

		// Check for any right-side options that don't exist on left side
		for (String rightKey : so.flags.keySet())
		{
			if (!flags.keySet().contains(rightKey.toString()) && !so.flags.get(rightKey).equals(Boolean.FALSE))
				return false;
		}

		return true;
	}
}
