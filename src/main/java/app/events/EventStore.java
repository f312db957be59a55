/*
 * Persists event records as UTF-8 JSON files, one folder per session, and lists report files and
 * session folders. persistEvent encodes an event, writes it under a zero-padded sequence name from
 * the shared counter, then deletes files from the front of the sorted listing until the session
 * holds at most the configured limit. All directories come from fileStore.
 */
package app.events;

import app.settings.Buffer;
import app.settings.CacheRecord;

import app.sorting.FileComparator;

import android.util.Log;

import camera.features.CameraFeatureUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.installation.ExpiryDateKey;
import app.installation.NameFilter;

import app.serialization.EventSerializer;

import app.view.EventRecord;

public final class EventStore {
    public final Dependencies fileStore;
    public final CacheRecord settings;
    public final ExpiryDateKey logger;
    /**
     * Starts at 0 for each store and lives only in memory; getAndIncrement gives each persistEvent
     * call on this instance a distinct number, even across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_EVENTS;
    public static final EventSerializer serializer;
    public static final FileComparator fileNameComparator;
    public static final NameFilter eventFilter;

    static {
        serializer = new EventSerializer();
        MAX_EVENTS = 15;
        fileNameComparator = new FileComparator(12);
        eventFilter = new NameFilter(2);
    }

    public EventStore(Dependencies dependencyProvider, CacheRecord settings, ExpiryDateKey logger) {
        this.fileStore = dependencyProvider;
        this.settings = settings;
        this.logger = logger;
    }

    public static void deleteFiles(List files) {
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            file.delete();
        }
    }

    /**
     * Reads the whole file in 8 KiB chunks and decodes once at the end, so a UTF-8 character split
     * across two chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] bytes = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            int bytesRead;
            // read returns -1 at end of file, which ends the loop.
            while ((bytesRead = fis.read(bytes)) > 0) {
                output.write(bytes, 0, bytesRead);
            }
            return new String(output.toByteArray(), UTF8);
        }
    }

    /**
     * FileOutputStream without append truncates an existing file, so this replaces its contents;
     * closing the writer flushes the text.
     */
    public static void writeFile(File file, String text) throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            outputStreamWriter.write(text);
        }
    }

    /**
     * Queued and extra report files are merged and sorted together, then the reportsDir files are
     * sorted on their own and appended, so they come last whatever their names.
     */
    public final ArrayList listPendingFiles() {
        ArrayList files = new ArrayList<>();
        Dependencies dp = fileStore;
        files.addAll(Dependencies.toList(((File) dp.queuedReportsDir).listFiles()));

        files.addAll(Dependencies.toList(((File) dp.extraReportsDir).listFiles()));

        Collections.sort(files, fileNameComparator);
        List sessionFiles = Dependencies.toList(((File) dp.reportsDir).listFiles());
        Collections.sort(sessionFiles, fileNameComparator);
        files.addAll(sessionFiles);
        return files;
    }

    public final NavigableSet listSessionIds() {
        // Example: session folders b, a and c come back as c, b, a, in descending natural string
        // order.
        return new TreeSet(Dependencies.toList(((File) fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(EventRecord event, String sessionId, boolean isLastEvent) {
        Dependencies dp = fileStore;
        Buffer persistedEvents = this.settings.current().buffer;

        String eventJson = EventSerializer.ENCODER.encode(event);
        int currentCounter = this.eventCounter.getAndIncrement();

        // Example: counter 42 becomes 0000000042, so string order matches numeric order up to ten
        // digits.
        String fileName = String.format(Locale.US, "%010d", new Object[]{currentCounter});
        // Only the final event of a session gets the underscore marker.
        String prefix = isLastEvent ? "_" : "";
        String eventFileName = CameraFeatureUtils.concatThree("event", fileName, prefix);

        try {
            File eventFile = dp.sessionFile(sessionId, eventFileName);
            EventStore.writeFile(eventFile, eventJson);
        } catch (IOException e) {
            // A write failure is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        NameFilter filter = new NameFilter(3);
        File eventFolder = new File((File) dp.sessionsDir, sessionId);
        eventFolder.mkdirs();
        List eventFiles = Dependencies.toList(eventFolder.listFiles(filter));

        Collections.sort(eventFiles, new FileComparator(13));

        // Trim the session's event files down to the configured limit.
        int remaining = eventFiles.size();
        for (File oldFile : (List<File>) eventFiles) {
            // Example: with 20 files and a limit of 8, the first 12 in sorted order are deleted
            // and the last 8 kept.
            if (remaining <= persistedEvents.limit) {
                break;
            }
            Dependencies.deleteFile(oldFile);
            remaining = remaining - 1;
        }
    }
}
