/*
 * Wraps calls to SYSPROC debugger stored procedures over a caller-supplied JDBC connection. Each
 * method prepares one statement, binds its inputs, runs it and closes the statement in finally.
 * Requests are built as PSMDRequest objects, marshalled to bytes and passed as BLOB input. Replies
 * come back as BLOB output, are decoded into strings and unmarshalled into PSMDReply, whose RC
 * decides success. SQLExceptions are rethrown as DataStudioException, while failures to close a
 * statement are only logged. The three client calls share callAndGetRc, which relies on the
 * four-parameter layout of host string, port, request BLOB and reply BLOB.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDCommands;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReply;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReport;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDRequest;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.Request;
import com.ibm.db2.jcc.DB2ConnectionlessBlob;

import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import lombok.SneakyThrows;

public class DebuggerSessions {
    /**
     * Shared by every method; the marshalled request and reply payloads are logged at info level,
     * except the RC -121 reply in recvClientReports, which goes to debug.
     */
    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();

    /**
     * The RC returned by callAndGetRc is not examined here, so a nonzero reply code raises
     * nothing; only an empty reply or an SQL error surfaces as an exception.
     */
    public static void initClient(Connection conn, String ipv6, int port, String instrumenterId) {
        PSMDRequest req = new PSMDRequest();
        req.initClient(instrumenterId);
        callAndGetRc(conn, ipv6, port, "CALL SYSPROC.DBG_INITIALIZECLIENT(?, ?, ?, ?)", req);
    }

    /**
     * Mirrors initClient, but the request is built through terminateClient; the RC is likewise
     * ignored.
     */
    public static void terminateClient(Connection conn, String ipv6, int port, String instrumenterId) {
        PSMDRequest req = new PSMDRequest();
        req.terminateClient(instrumenterId);
        callAndGetRc(conn, ipv6, port, "CALL SYSPROC.DBG_TERMINATECLIENT(?, ?, ?, ?)", req);
    }

    /**
     * Wraps an already built Request in a PSMDRequest envelope before sending, rather than
     * building the request here.
     */
    public static void sendClientRequests(Connection conn, String ipv6, int port, Request req) {
        PSMDRequest request = new PSMDRequest();
        request.setRequest(req);
        callAndGetRc(conn, ipv6, port, "CALL SYSPROC.DBG_SENDCLIENTREQUESTS(?, ?, ?, ?)", request);
    }

    /**
     * Binds no inputs; the host string and port come back through the two OUT parameters and are
     * stored into result.
     */
    @SneakyThrows
    public static void lookupSessionManager(Connection conn, DebugSession result) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.DBG_LOOKUPSESSIONMANAGER(?, ?)");
            stmt.registerOutParameter(1, Types.VARCHAR);
            stmt.registerOutParameter(2, Types.INTEGER);
            // OUT parameters can only be read after the call has executed, so getString and getInt
            // must follow this line.
            stmt.executeUpdate();
            result.setHost(stmt.getString(1), stmt.getInt(2));
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception exc) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Returns true only when the BLOB reply unmarshals to RC 0; for example, RC 5 gives false, and
     * an empty reply also gives false instead of throwing.
     */
    @SneakyThrows
    public static boolean runSessionManager(Connection conn, int port, int sessionLimit) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.DBG_RUNSESSIONMANAGER(?, ?, ?)");
            stmt.setInt(1, port);
            stmt.setInt(2, sessionLimit);
            stmt.registerOutParameter(3, Types.BLOB);
            stmt.executeUpdate();
            Blob bb =  stmt.getBlob(3);
            if (bb.length()>0) {
                // Blob.getBytes positions are 1-based, so (1, length) reads the whole reply; new
                // String decodes it with the platform default charset.
                String p = new String(bb.getBytes(1, (int) bb.length()));
                LOG.info(p);
                PSMDReply reply = PSMDReply.unmarshal(p);
                return reply.getRC()==0;
            }
            return false; // empty reply: assume nothing has started
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception exc) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Unlike run and ping, an empty reply throws here, while a nonzero RC is only logged as a
     * warning and the method returns normally.
     */
    @SneakyThrows
    public static void endSessionManager(Connection conn, String ipv6, int port) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.DBG_ENDSESSIONMANAGER(?, ?, ?)");
            stmt.setString(1, ipv6);
            stmt.setInt(2, port);
            stmt.registerOutParameter(3, Types.BLOB);
            stmt.executeUpdate();
            Blob bb =  stmt.getBlob(3);
            if (bb.length()>0) {
                String p = new String(bb.getBytes(1, (int) bb.length()));
                LOG.info(p);
                PSMDReply reply = PSMDReply.unmarshal(p);
                if (reply.getRC()!=0) {
                    LOG.warn("End Session Manager returned RC="+reply.getRC());
                }
            } else {
                throw new DataStudioException("Got zero length reply.");
            }
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Same reply handling as runSessionManager, but addressed to a given host and port: RC 0 gives
     * true, and any other RC or an empty reply gives false.
     */
    @SneakyThrows
    public static boolean pingSessionManager(Connection conn, String ipv6, int port) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.DBG_PINGSESSIONMANAGER(?, ?, ?)");
            stmt.setString(1, ipv6);
            stmt.setInt(2, port);
            stmt.registerOutParameter(3, Types.BLOB);
            stmt.executeUpdate();
            Blob bb =  stmt.getBlob(3);
            if (bb.length()>0) {
                String p = new String(bb.getBytes(1, (int) bb.length()));
                LOG.info(p);
                PSMDReply reply = PSMDReply.unmarshal(p);
                return reply.getRC()==0;
            }
            return false;
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Checks the outputs in order. The reply BLOB (4) must be non-empty, RC -121 returns quietly
     * without calling the listener, RC -140 throws ExecutionException and any other nonzero RC
     * throws DataStudioException. Only on RC 0 is the report BLOB (5) required, the binary BLOB
     * (6) optionally attached, and the listener called once.
     */
    @SneakyThrows
    public static void recvClientReports(Connection conn, String ipv6, int port, String instrumenterId, PsmdReportListener reply_listener) throws DataStudioException, ExecutionException {
        CallableStatement stmt = null;
        byte []binData = null;
        byte []repordXmlData = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.DBG_RECVCLIENTREPORTS(?, ?, ?, ?, ?, ?)");
            stmt.setString(1, ipv6);
            stmt.setInt(2, port);
            PSMDRequest req = new PSMDRequest();
            req.recvClientReports(instrumenterId);
            byte[] ba = PSMDRequest.marshal(req);
            LOG.debug(new String(ba));
            // The request bytes go in as a DB2ConnectionlessBlob so that a client-side byte array
            // can be bound as the BLOB input.
            stmt.setBlob(3, new DB2ConnectionlessBlob(ba));
            stmt.registerOutParameter(4, Types.BLOB);
            stmt.registerOutParameter(5, Types.BLOB);
            stmt.registerOutParameter(6, Types.BLOB);
            stmt.executeUpdate();
            Blob bb2 = stmt.getBlob(4); //replyData
            if (bb2.length()<=0) {
                throw new DataStudioException("Got zero length reply.");
            }
            String replyData = new String(bb2.getBytes(1, (int) bb2.length()));
            PSMDReply reply = PSMDReply.unmarshal(replyData);
            // Tested before the info log below, so this reply is written only at debug level.
            if (reply.getRC()==-121) {
                LOG.debug(replyData);
                return;
            }
            LOG.info(replyData);
            // This test must precede the generic nonzero test; otherwise RC -140 would be reported
            // as DataStudioException instead of ExecutionException.
            if (reply.getRC()==-140) {
                throw new ExecutionException();
            }
            if (reply.getRC()!=0) {
                throw new DataStudioException("Error receive client reports RC="+reply.getRC());
            }
            bb2 = stmt.getBlob(5); //reportData
            if (bb2.length()<=0) {
                throw new DataStudioException("Got zero length reply.");
            }
            String reportData = new String(bb2.getBytes(1, (int) bb2.length()));
            LOG.info(reportData);
            PSMDReport report = PSMDReport.unmarshal(reportData);
            bb2 = stmt.getBlob(6); //binData
            // The binary part is optional; when it is empty, setBinData is not called and the
            // report is handed over without it.
            if (bb2.length()>0) {
                binData = bb2.getBytes(1, (int) bb2.length());
                report.setBinData(binData);
            }
            reply_listener.handleReply(reply, report);
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * waitTime is passed as a string; returns true only when the integer OUT parameter is 0.
     */
    @SneakyThrows
    public static boolean setDebugInfo(Connection conn, String waitTime) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.PSMD_SET_DEBUGINFO(?, ?)");
            stmt.setString(1, waitTime);
            stmt.registerOutParameter(2, Types.INTEGER);
            stmt.executeUpdate();
            int result = stmt.getInt(2);
            return result==0;
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Has no OUT parameter, so it returns true whenever the call completes; failures reach the
     * caller only as exceptions.
     */
    @SneakyThrows
    public static boolean setCompileMode(Connection conn, int compMode) {
        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("CALL SYSPROC.PSMD_SET_COMPILEMODE(?)");
            stmt.setInt(1, compMode);
            stmt.executeUpdate();
            return true;
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Sends three BLOB inputs: the marshalled request envelope, the marshalled commands and the
     * breakpoints bytes exactly as given. An empty reply throws, while a nonzero RC is only
     * logged.
     */
    @SneakyThrows
    public static void sendClientCommands(Connection conn, String ipv6, int port, Request req, PSMDCommands commands, byte[] breakpoints) {
        PSMDRequest request = new PSMDRequest();
        request.setRequest(req);

        CallableStatement stmt = null;
        try {
            stmt = conn.prepareCall("call SYSPROC.DBG_SENDCLIENTCOMMANDS(?,?,?,?,?,?)");
            stmt.setString(1, ipv6);
            stmt.setInt(2, port);
            byte[] ba = PSMDRequest.marshal(request);
            LOG.info(new String(ba));
            stmt.setBlob(3, new DB2ConnectionlessBlob(ba));
            ba = PSMDCommands.marshal(commands);
            LOG.info(new String(ba));
            stmt.setBlob(4, new DB2ConnectionlessBlob(ba));
            // Unlike the two preceding inputs, breakpoints is not marshalled; the caller must
            // supply bytes already in the form the procedure expects.
            stmt.setBlob(5, new DB2ConnectionlessBlob(breakpoints));
            stmt.registerOutParameter(6, Types.BLOB);
            stmt.executeUpdate();
            Blob bb =  stmt.getBlob(6); //replyData
            if (bb.length()<=0) {
                throw new DataStudioException("Got zero length reply.");
            }
            String replyData = new String(bb.getBytes(1, (int) bb.length()));
            LOG.info(replyData);
            PSMDReply reply = PSMDReply.unmarshal(replyData);
            if (reply.getRC()!=0) {
                LOG.warn("End Session Manager returned RC="+reply.getRC());
            }
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Reads DEBUG_MODE for the routine from SYSCAT.ROUTINES and returns true only if the first
     * row's value equals ALLOW ignoring case; for example, "allow" gives true and "DISALLOW" gives
     * false. No matching row gives false.
     */
    @SneakyThrows
    public static boolean isDebugAllowed(Connection conn, String schema, String procName) {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("SELECT DEBUG_MODE FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = ? AND ROUTINENAME = ?");
            stmt.setString(1, schema);
            stmt.setString(2, procName);
            stmt.execute();
            ResultSet ds = stmt.getResultSet();
            if (ds.next()) {
                return "ALLOW".equalsIgnoreCase(ds.getString(1));
            } else {
                ds.next();
            }
            return false;
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

    /**
     * Common path for the four-parameter client procedures: it binds host and port, marshals req
     * into the BLOB input and returns the RC unmarshalled from the BLOB output. Which procedure
     * runs is chosen by the call string, which must have exactly four placeholders in this order.
     */
    @SneakyThrows
    private static int callAndGetRc(Connection conn, String ipv6, int port, String call, PSMDRequest req) {
        CallableStatement stmt = null;
        String replyData;
        try {
            stmt = conn.prepareCall(call);
            stmt.setString(1, ipv6);
            stmt.setInt(2, port);
            byte[] ba = PSMDRequest.marshal(req);
            LOG.info(new String(ba));
            stmt.setBlob(3, new DB2ConnectionlessBlob(ba));
            stmt.registerOutParameter(4, Types.BLOB);
            stmt.executeUpdate();
            Blob bb =  stmt.getBlob(4);
            // An empty reply has no RC to return, so it is turned into an exception instead of a
            // default code.
            if (bb.length()<=0) {
                throw new DataStudioException("Got zero length reply.");
            }
            replyData = new String(bb.getBytes(1, (int) bb.length()));
            LOG.info(replyData);
            return PSMDReply.unmarshal(replyData).getRC();
        } catch (SQLException e) {
            throw new DataStudioException(e);
        } finally {
            try {
                if (stmt!=null) {
                    stmt.close();
                }
            } catch (Exception e) {
                LOG.error("Unable to close statement");
            }
        }
    }

}
