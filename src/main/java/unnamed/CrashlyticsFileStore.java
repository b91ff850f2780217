/*
 * Persists Crashlytics session events and lists stored report files under the directories of a
 * ReportFileStore. writeEvent serializes an event to JSON, writes it to a counter-named file in
 * the session's folder, then trims that folder to the per-session event limit from current
 * settings. Static helpers read and write whole files as UTF-8 and delete lists of files.
 * listAllFiles and listSessionIds return ordered views of the stored reports and the session
 * folders.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashlyticsFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_PERSISTED_EVENTS;
    public static final EventJsonSerializer encoderHolder;
    public static final FileComparator FILE_COMPARATOR;
    public static final CleanupFilter CLEAN_FILTER;
    /**
     * Every writeEvent on this instance shares this counter. getAndIncrement gives each event a
     * distinct number, rising from 0, and the count starts over for each new store.
     */
    public final AtomicInteger eventCounter;
    public final ReportFileStore fileStore;
    public final com.google.firebase.crashlytics.internal.settings.a settingsProvider;

    static {
        MAX_PERSISTED_EVENTS = 15;
        encoderHolder = new EventJsonSerializer();
        FILE_COMPARATOR = new FileComparator(0);
        CLEAN_FILTER = new CleanupFilter();
    }

    public CrashlyticsFileStore(final ReportFileStore fileStore, final com.google.firebase.crashlytics.internal.settings.a settingsProvider) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
    }

    public static void deleteAll(final List list) {
        // The boolean returned by delete is ignored, so a file that cannot be removed stays
        // without any signal.
        for (final File file : (List<File>) list) {
            file.delete();
        }
    }

    public static String readFile(final File file) throws IOException {
        // Reads in 8 KB chunks until read returns 0 or less, then decodes all the bytes at once. A
        // multibyte character split across two chunks therefore still decodes whole.
        final byte[] array = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                final int read = fileInputStream.read(array);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8);
                }
                byteArrayOutputStream.write(array, 0, read);
            }
        }
    }

    public static void writeFile(final File file, final String content) throws IOException {
        // FileOutputStream truncates any existing file, and try-with-resources closes the writer
        // even if write throws.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            outputStreamWriter.write(content);
        }
    }

    public final ArrayList listAllFiles() {
        final ArrayList list = new ArrayList<File>();
        final ReportFileStore fileStore = this.fileStore;
        // Priority and native reports are sorted together, and the regular reports are sorted on
        // their own and appended after them. Every regular report therefore comes after every
        // priority or native one.
        list.addAll(ReportFileStore.toList(fileStore.priorityReportsDir.listFiles()));
        list.addAll(ReportFileStore.toList(fileStore.nativeReportsDir.listFiles()));
        final FileComparator comparator = CrashlyticsFileStore.FILE_COMPARATOR;
        Collections.sort(list, comparator);
        final List reports = ReportFileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, comparator);
        list.addAll(reports);
        return list;
    }

    public final NavigableSet listSessionIds() {
        // Names in sessionsDir are deduplicated and returned in descending string order, as a view
        // backed by the TreeSet.
        return new TreeSet<String>(ReportFileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    public final void writeEvent(final SessionEvent event, final String sessionId, final boolean appendUnderscore) {
        final ReportFileStore fileStore = this.fileStore;
        // Limits are read from the settings provider on each call, so a changed
        // maxEventsPerSession applies from the next write.
        final CrashlyticsSettings.SessionLimits limits = this.settingsProvider.h.get().sessionLimits;
        CrashlyticsFileStore.encoderHolder.getClass();
        final EventDataEncoder encoder = EventJsonSerializer.ENCODER;
        encoder.getClass();
        final StringWriter stringWriter = new StringWriter();
        try {
            final EncoderConfig config = (EncoderConfig) encoder.config;
            final JsonObjectWriter jsonWriter = new JsonObjectWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonWriter.add(event);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        }
        catch (final IOException ex) {}
        final String string = stringWriter.toString();
        // Zero-padding to ten digits makes file names order numerically as strings; for example,
        // counter 42 becomes 0000000042.
        final String counter = String.format(Locale.US, "%010d", this.eventCounter.getAndIncrement());
        final String fileName = StringConcat.concat("event", counter, appendUnderscore ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), string);
        }
        catch (final IOException ex) {
            // A failed write is only logged, and the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        final EventFileFilter filter = new EventFileFilter();
        fileStore.getClass();
        final File sessionDir = new File(fileStore.sessionsDir, sessionId);
        // mkdirs makes sure the session folder exists before it is listed.
        sessionDir.mkdirs();
        final List events = ReportFileStore.toList(sessionDir.listFiles(filter));
        Collections.sort(events, new EventFileComparator());
        // For example, 12 files with a limit of 8 lose the first 4 in sorted order. A limit of 0
        // or below deletes every file.
        int size = events.size();
        // Drop the files at the start of the sorted list until the session limit is met
        for (final File file : (List<File>) events) {
            if (size <= limits.maxEventsPerSession) {
                break;
            }
            ReportFileStore.deleteFile(file);
            size--;
        }
    }
}
