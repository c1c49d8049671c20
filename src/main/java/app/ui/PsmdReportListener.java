/*
 * Callback for receiving a PSMDReply together with its PSMDReport; handling may fail with
 * ExecutionException or DataStudioException.
 */
package app.ui;

import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReply;
import com.torsalor.datastudio.editors.procedure.debugger.db2.databindings.PSMDReport;

public abstract interface PsmdReportListener
{
  public abstract void handleReply(PSMDReply reply, PSMDReport report)
    throws ExecutionException, DataStudioException;
}
