/*
 * Wraps an HttpURLConnection and fills a RequestMetricBuilder as the request proceeds: the URL at
 * construction, start time and HTTP method before the first response access, and response code,
 * content type and length as they become known. Stream accessors return InstrumentedInputStream or
 * InstrumentedOutputStream so byte transfer is measured through the same builder and timer.
 * Whenever a delegated call throws IOException, HashingHelper.recordDuration receives the timer
 * and builder before the exception is rethrown. connectStartTime and responseStartTime use -1 as
 * not yet recorded, so the first call fills each and later calls leave it.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.NetworkRequestMetric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * {@link java.net.HttpURLConnection} 的包装类，记录请求的网络指标
 */
public final class InstrumentedHttpConnection {
	public final HttpURLConnection connection;

	public final Timer timer;

	public final RequestMetricBuilder metrics;

	/**
	 * Filled from timer.a by whichever of connect() or recordRequestMethod() runs first.
	 */
	public long connectStartTime = -1L;

	/**
	 * Filled by the first of getResponseCode or getResponseMessage.
	 */
	public long responseStartTime = -1L;

	public static final PerfLogger LOGGER = PerfLogger.getInstance();

	public InstrumentedHttpConnection(
			HttpURLConnection connection, Timer timer, RequestMetricBuilder metrics) {
		this.connection = connection;
		this.metrics = metrics;
		this.timer = timer;
		metrics.setUrl(connection.getURL().toString());
	}

	/**
	 * A repeated connect records the start time only once, but the actual connect is delegated on
	 * every call.
	 */
	public final void connect() throws IOException {
		if (connectStartTime == -1L) {
			timer.f();
			connectStartTime = timer.a;
			metrics.setRequestStartTime(connectStartTime);
		}
		try {
			connection.connect();
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}
	}

	/**
	 * The timestamp is written into the NetworkRequestMetric before the response code is fetched,
	 * so it stays recorded even if that fetch throws.
	 */
	public final int getResponseCode() throws IOException {
		recordRequestMethod();

		if (responseStartTime == -1L) {
			responseStartTime = timer.c();
			metrics.builder.p();
			NetworkRequestMetric.D(
					(NetworkRequestMetric) metrics.builder.b_3,
					responseStartTime);
		}
		try {
			int code = connection.getResponseCode();
			metrics.setResponseCode(code);
			return code;
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}
	}

	public final String getResponseMessage() throws IOException {
		recordRequestMethod();

		if (responseStartTime == -1L) {
			responseStartTime = timer.c();
			metrics.builder.p();
			NetworkRequestMetric.D(
					(NetworkRequestMetric) metrics.builder.b_3, responseStartTime);
		}
		try {
			String reason = connection.getResponseMessage();
			// The code is fetched after the message so the builder also holds the response code on
			// this path.
			metrics.setResponseCode(connection.getResponseCode());
			return reason;
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}
	}

	@Override
	public String toString() {
		return connection.toString();
	}

	/**
	 * A failure reading the response code is only logged; the error stream is still returned,
	 * wrapped when non-null, and a null stream is returned as null.
	 */
	public final InputStream getErrorStream() {
		HttpURLConnection connection = this.connection;
		RequestMetricBuilder metrics = this.metrics;
		recordRequestMethod();
		try {
			metrics.setResponseCode(connection.getResponseCode());
		} catch (IOException e) {
			LOGGER.logFailure();
		}

		InputStream error = connection.getErrorStream();

		return error != null ? new InstrumentedInputStream(error, metrics, this.timer) : error;
	}

	/**
	 * Delegates to the wrapped connection with the argument unchanged, so the result is whatever
	 * that connection's equals gives for the object.
	 */
	@Override
	public boolean equals(Object object) {
		return connection.equals(object);
	}

	@Override
	public int hashCode() {
		return connection.hashCode();
	}

	/**
	 * Does not call recordRequestMethod, so this path leaves the start time and method to later
	 * calls.
	 */
	public final OutputStream getOutputStream() throws IOException {
		Timer timer = this.timer;
		RequestMetricBuilder metrics = this.metrics;
		try {
			OutputStream stream = connection.getOutputStream();
			return stream != null
					? new InstrumentedOutputStream(stream, metrics, timer)
					: stream;
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}
	}

	public final InputStream getInputStream() throws IOException {
		Timer timer = this.timer;
		HttpURLConnection connection = this.connection;
		recordRequestMethod();
		// Code and content type are recorded before the body is opened; an IOException from this
		// getResponseCode call propagates without the recordDuration call.
		int code = connection.getResponseCode();
		RequestMetricBuilder metrics = this.metrics;
		metrics.setResponseCode(code);
		metrics.setContentType(connection.getContentType());
		try {
			InputStream content = connection.getInputStream();
			return content != null
					? new InstrumentedInputStream(content, metrics, timer)
					: content;
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}
	}

	public final Object getContent(Class[] types) throws IOException {
		Timer timer = this.timer;
		recordRequestMethod();

		HttpURLConnection connection = this.connection;
		int code = connection.getResponseCode();
		RequestMetricBuilder metrics = this.metrics;
		metrics.setResponseCode(code);

		Object content;
		try {
			content = connection.getContent(types);
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}

		// An InputStream result is wrapped so completion is measured while it is read; any other
		// object counts as a finished body, so content length, completion time and build are
		// recorded at once.
		if (content instanceof InputStream) {
			metrics.setContentType(connection.getContentType());
			return new InstrumentedInputStream((InputStream) content, metrics, timer);
		}
		metrics.setContentType(connection.getContentType());
		metrics.setContentLength(connection.getContentLength());
		metrics.setResponseCompletedTime(timer.c());
		metrics.build();

		return content;
	}

	public final Object getContent() throws IOException {
		Timer timer = this.timer;
		recordRequestMethod();
		HttpURLConnection connection = this.connection;
		int code = connection.getResponseCode();
		RequestMetricBuilder metrics = this.metrics;
		metrics.setResponseCode(code);

		Object content;
		try {
			content = connection.getContent();
		} catch (IOException e) {
			HashingHelper.recordDuration(timer, metrics, metrics);
			throw e;
		}

		// Same split as in getContent(Class[]): streams are wrapped, other results are finished
		// and built immediately.
		if (content instanceof InputStream) {
			metrics.setContentType(connection.getContentType());
			return new InstrumentedInputStream((InputStream) content, metrics, timer);
		}

		metrics.setContentType(connection.getContentType());
		metrics.setContentLength(connection.getContentLength());
		metrics.setResponseCompletedTime(timer.c());
		metrics.build();

		return content;
	}

	/**
	 * A null request method is inferred: doOutput true reports POST, otherwise GET.
	 */
	public final void recordRequestMethod() {
		RequestMetricBuilder metrics = this.metrics;
		if (connectStartTime == -1L) {
			Timer timer = this.timer;
			timer.f();
			connectStartTime = timer.a;
			metrics.setRequestStartTime(connectStartTime);
		}

		String method = connection.getRequestMethod();
		if (method != null) {
			metrics.setHttpMethod(method);
		} else if (connection.getDoOutput()) {
			metrics.setHttpMethod("POST");
		} else {
			metrics.setHttpMethod("GET");
		}
	}
}
