/*
 * Connects the native proxy's data callback to the parent client. Each received report, with its
 * request string, goes to the parent's static sendReportFor, and that call's int result is
 * returned to the proxy unchanged.
 */
package unnamed;

import tv.agama.emp.client.EMPClientServerOOP;

/** The server mode's data callback: each report that the native proxy receives is queued for sending. */
public final class ReportDataCallback implements EMPClientServerOOP.DataCallback {
    private final int kind;
    private final EMPClientServerOOP parent;

    public ReportDataCallback(int kind, EMPClientServerOOP parent) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public int onDataReceived(String requestString, byte[] reportReceived) {
        return EMPClientServerOOP.sendReportFor(parent, requestString, reportReceived);
    }
}
