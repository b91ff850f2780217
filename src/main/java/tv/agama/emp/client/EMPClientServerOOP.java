package tv.agama.emp.client;


import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import tv.agama.emp.client.exception.AgamaException;

import unnamed.ReportDataCallback;
import unnamed.ReportRunnable;

/**
 * Wraps a native client/server proxy for reports. Outgoing reports are posted over HTTP on a
 * single worker thread, and incoming data is routed to a callback that is set only in server mode.
 */
public final class EMPClientServerOOP {
    // Private
    private Runnable serverThread;
    // Private static
	private final static String TAG = "EMPClientServerOOP: ";
    // Private
	private ThreadPoolExecutor reportExecutor;
	private DataCallback dataCallback = null;

    // Interfaces
    public interface DataCallback {
        int onDataReceived(String requestString, byte[] reportReceived);
    }

    // Extern functions
    private native boolean clientInit(int modeChoice, int logLevel);
    private native void clientServerShutdown();

	/**
	 * Static entry points taking the instance explicitly, so a caller holding only the object
	 * reference can reach the private senders.
	 */
	public static int sendReportFor(EMPClientServerOOP parent, String endPoint, byte[] reportToSend) {
        return parent.sendReport(endPoint, reportToSend);
    }

	public static void doSendFor(EMPClientServerOOP parent, String endPoint, byte[] reportToSend) {
		parent.doSend(endPoint, reportToSend);
	}

	private void doSend(String endPoint, byte[] reportToSend) {
		// try to send the report
        HttpURLConnection connection = null;
        try {
            // Firebase performance instrumentation (firebase-perf) is served nowhere, so the
            // connection is the plain one. The cast holds only for http/https endpoints; other
            // schemes land in the catch below.
            connection = (HttpURLConnection) new URL(endPoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty ("Content-type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Fixed-length streaming sends Content-Length up front and avoids buffering the whole
            // body; writing more or fewer bytes than this fails the request.
            connection.setFixedLengthStreamingMode(reportToSend.length);
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(reportToSend);
            // Reading the response is what completes the exchange; the body itself is ignored.
            connection.getInputStream().close();
            // done
        } catch (Exception exception) {
            // Catched an exception trying to send the report.
	        exception.printStackTrace();
            System.out.println(TAG + "Failed to send report to: " + endPoint + ". Error: " + exception.toString());
        } finally {
            // disconnect to release connection resources
            if(connection != null) {
               connection.disconnect();
            }
        }
	}

    private void init(Definitions.LogLevel logLevel, boolean isClient) throws AgamaException, IllegalArgumentException {
        boolean status;
		// Start a server or a client to do proxying of reports
        if (isClient) {
            // Mode 0 is client, 1 is server. In client mode no data callback exists, so
            // dataCallback() will throw.
            status = clientInit(0, logLevel.ordinal());
        }
        else {
            // create the callback interface
            dataCallback = new ReportDataCallback(1, this);
            // and start the server
            status = clientInit(1, logLevel.ordinal());
        }
        if (!status) {
			throw new AgamaException("EMPClientServerOOP was unable to initialize.");
		}
    }

    private int sendReport(String endPoint, byte[] reportToSend) {
        // The pool has one thread, so reports go out one at a time in submission order. Returns 0
        // as soon as the task is queued, never the send result.
        reportExecutor.execute(new Thread(new ReportRunnable(this, endPoint, reportToSend, 1)));
        return 0;
    }

    public void dataCallback(String endPoint, byte[] reportToSend) throws AgamaException {
        if(dataCallback != null) {
            dataCallback.onDataReceived(endPoint, reportToSend);
        } else {
			throw new AgamaException("dataCallback is undefined");
        }
    }

    // Constructor
	public EMPClientServerOOP(Definitions.LogLevel logLevel, boolean isClient) throws AgamaException {
        // Created before init so that sendReport has an executor once native code is running.
        reportExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        init(logLevel, isClient);
	}

	public void shutdown() throws IllegalArgumentException {
		// Shut down the proxy(s) running in client/server
        // server shutdown
        clientServerShutdown();
        // shutdown thread pool(s)
        try {
            // Lets queued reports finish but accepts no new ones; sendReport after this is
            // rejected.
            reportExecutor.shutdown();
        } catch (SecurityException exception) {
            System.out.println(TAG + "reportExecutor: Not permitted to call shutdown");
        }       
	}
}
