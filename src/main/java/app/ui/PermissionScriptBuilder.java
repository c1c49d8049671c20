package app.ui;

/**
 * Builds per-dialect permission statements. Dialects without a branch produce an empty string.
 */
public class PermissionScriptBuilder
{
	
	/**
	 * For SQL Server and Sybase ASE, the target's label names the role or group and key names the
	 * member. For example, label db_datareader and key some_user give EXEC sp_addrolemember
	 * N'db_datareader', N'some_user'. Only SQL Server, Sybase ASE and Informix produce text.
	 */
	public static String grantStatement(ConnectionProfile p, PriorityLabel t, int kind, String endLine, String beginQuote, String endQuote, boolean qualify)
	{
		StringBuilder sb = new StringBuilder();
	
		if (p.isDb2Luw()) 
		{
		}
		else if (p.isSqlServer()) 
		{
			//EXEC sp_addrolemember N'db_datareader', N'some_user'
			sb.append("EXEC sp_addrolemember N'" + t.label + "', N'" + t.key + "'");
		}
		else if (p.isOracle()) 
		{
		}
		else if (p.isSybaseAse()) 
		{
			// The trailing space after the last argument is part of the emitted text.
			sb.append("sp_changegroup ");
			sb.append("N'").append(t.label).append("', ");
			sb.append("N'").append(t.key).append("' ");
		}
		else if (p.isSybaseAnywhere())
		{
		}
		else if (p.isSybaseIq())
		{
		}
		else if (p.isInformix()) 
		{
			sb.append("GRANT ")  .append(beginQuote).append(t.label)        .append(endQuote);
			sb.append(" TO ")    .append(beginQuote).append(t.key)         .append(endQuote);
			// priority (the grant state) 2 adds the grant option. Any other state grants without it.
			if (t.priority == 2)
				sb.append(" WITH GRANT OPTION"); // Example: GRANT CONNECT TO informix WITH GRANT OPTION;
		}
		else if (p.isPostgres()) 
		{
		}
		else if (p.isMySql()) 
		{
		}
		else 
		{
		}
		return sb.toString();
	}

	/**
	 * Returns an empty string for dialects other than SQL Server, Sybase ASE and Informix.
	 */
	public static String revokeStatement(ConnectionProfile p, PriorityLabel t, int kind, String endLine, String beginQuote, String endQuote, boolean qualify)
	{
		StringBuilder sb = new StringBuilder();

		if (p.isDb2Luw()) 
		{
		}
		else if (p.isSqlServer()) 
		{
			sb.append("EXEC sp_droprolemember N'" + t.label + "', N'" + t.key + "'");
		}
		else if (p.isOracle()) 
		{
		}
		else if (p.isSybaseAse()) 
		{
			// moving the user back to the 'public' group removes the membership
			sb.append("sp_changegroup ");
			sb.append("N'").append("public").append("', ");
			sb.append("N'").append(t.key).append("' ");
		}
		else if (p.isSybaseAnywhere())
		{
		}
		else if (p.isSybaseIq())
		{
		}
		else if (p.isInformix()) 
		{
			sb.append("REVOKE ") .append(beginQuote).append(t.label)        .append(endQuote);
			sb.append(" FROM ")  .append(beginQuote).append(t.key)         .append(endQuote);
		}
		else if (p.isPostgres()) 
		{
		}
		else if (p.isMySql()) 
		{
		}
		else 
		{
		}
		return sb.toString();
	}

	/**
	 * Create a script that changes the permission state of one target to the state of another 
	 * 
	 * @param p           Connection profile
	 * @param from        From 
	 * @param to          To
	 * @param kind
	 * @param endLine     Statement separator placed between a revoke and a following grant
	 * @param beginQuote
	 * @param endQuote
	 * @param qualify
	 */
	public static String changeScript(ConnectionProfile p, PriorityLabel from, PriorityLabel to, int kind, String endLine, String beginQuote, String endQuote, boolean qualify)
	{
		StringBuilder sb = new StringBuilder();

		if (p.isDb2Luw()) 
		{
		}
		else if (p.isSqlServer()) 
		{
			// States are 0 (none), 1 (granted) and 2 (granted with option). Going from 0 to 1 or 2
			// grants, and going from 1 or 2 to 0 revokes. Switching between 1 and 2 revokes, then
			// grants. Equal states, or states outside 0 to 2, add nothing, so the script can be
			// empty.
			if (from.priority == 0)
			{
				if (to.priority == 1)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
			}
			else if (from.priority == 1)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					// The separator sits on its own line between the revoke and the grant so the
					// two are issued as separate statements.
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
			else if (from.priority == 2)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 1)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
		}
		else if (p.isOracle()) 
		{
		}
		else if (p.isSybaseAse()) 
		{
			if (from.priority == 0)
			{
				if (to.priority == 1)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
			}
			else if (from.priority == 1)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
			else if (from.priority == 2)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 1)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
		}
		else if (p.isSybaseAnywhere())
		{
		}
		else if (p.isSybaseIq())
		{
		}
		else if (p.isInformix())
		{
			if (from.priority == 0)
			{
				if (to.priority == 1)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
			}
			else if (from.priority == 1)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 2)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
			else if (from.priority == 2)
			{
				if (to.priority == 0)
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
				else if (to.priority == 1)
				{
					sb.append(revokeStatement(p, to, kind, endLine, beginQuote, endQuote, qualify));
					sb.append("\n" + endLine + "\n");
					sb.append(grantStatement(p,  to, kind, endLine, beginQuote, endQuote, qualify));
				}
			}
		}
		else if (p.isPostgres()) 
		{
		}
		else if (p.isMySql()) 
		{
		}
		else 
		{
		}
		return sb.toString();
	}
}
