/*
 * A task that passes one end point and report to the parent's static doSendFor when an executor
 * runs it. The report array is kept by reference, so changing it before the task runs changes what
 * is sent.
 */
package unnamed;

import tv.agama.emp.client.EMPClientServerOOP;

/** Sends one report to its end point on the client's report executor. */
public final class ReportRunnable implements Runnable {
    private final EMPClientServerOOP parent;
    private final String endPoint;
    private final byte[] report;
    private final int kind;

    public ReportRunnable(EMPClientServerOOP parent, String endPoint, byte[] report, int kind) {
        this.parent = parent;
        this.endPoint = endPoint;
        this.report = report;
        this.kind = kind;
    }

    @Override
    public void run() {
        EMPClientServerOOP.doSendFor(parent, endPoint, report);
    }
}
