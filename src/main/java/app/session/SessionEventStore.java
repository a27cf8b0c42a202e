/*
 * Persists session events as UTF-8 JSON files, one per event, in per-session directories of a
 * FileStore, and lists stored files and session ids. writeEvent encodes an event, names its file
 * with a zero-padded number from a shared atomic counter, writes it, then trims that session's
 * directory to the configured limit, oldest first. The static readFile and writeFile methods do
 * the raw UTF-8 I/O, and the listing methods order names descending.
 */
package app.session;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.encoding.JsonEncoder;
import app.report.CrashReport;
import app.report.ReportSerializer;
import app.settings.SettingsController;
import app.settings.SettingsProvider;

public class SessionEventStore {
  /**
   * Length of the name prefix PrefixNameComparator compares; shorter file names make that
   * comparator throw.
   */
  public static final int SESSION_ID_LENGTH = 15;

  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final ReportSerializer eventSerializer = new ReportSerializer();
  @NonNull
  public final SettingsProvider configProvider;
  public final FileStore fileStore;

  public static final Comparator<? super File> NEWEST_FIRST = ReverseNameComparator.INSTANCE;
  /**
   * Starts at 0 for each instance; getAndIncrement gives concurrent writeEvent callers distinct
   * numbers.
   */
  public final AtomicInteger eventCounter = new AtomicInteger(0);

  public static final FilenameFilter FILENAME_FILTER = StoreFilenameFilter.INSTANCE;

  public SessionEventStore(FileStore fileStore, SettingsProvider configProvider) {
    this.fileStore = fileStore;
    this.configProvider = configProvider;
  }

  @NonNull
  public static String readFile(@NonNull File file) throws IOException {
    byte[] buffer = new byte[8192];
    try (FileInputStream input = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
      int read;
      // read returns -1 at end of file, ending the loop; all bytes are collected before decoding,
      // so a UTF-8 character split across 8192-byte chunks still decodes correctly.
      while ((read = input.read(buffer)) > 0) {
        bos.write(buffer, 0, read);
      }
      return new String(bos.toByteArray(), UTF_8);
    }
  }

  public static void writeFile(File file, String data) throws IOException {
    // FileOutputStream truncates an existing file, and closing the writer in try-with-resources
    // flushes its buffered characters.
    try (OutputStreamWriter writer =
        new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
      writer.write(data);
    }
  }

  public final void deleteFiles(List<File> files) {
    for (File file : files) {
      file.delete();
    }
  }

  public final List<File> listSortedFiles() {
    List<File> allFiles = new ArrayList<>();
    allFiles.addAll(fileStore.listPriorityFiles());
    allFiles.addAll(fileStore.listFiles());

    // Priority and regular files are sorted together by name, newest first, while the other files
    // are sorted separately and appended, so they always come after the first group whatever their
    // names.
    Collections.sort(allFiles, NEWEST_FIRST);
    List<File> otherFiles = fileStore.listOtherFiles();
    Collections.sort(otherFiles, NEWEST_FIRST);
    allFiles.addAll(otherFiles);
    return allFiles;
  }

  public SortedSet<String> listSessionIds() {
    // TreeSet drops duplicate names, and descendingSet yields them in reverse lexical order, e.g.
    // 'b' before 'a'.
    return new TreeSet<>(FileStore.toList(fileStore.sessionsDir.list())).descendingSet();
  }

  public void writeEvent(@NonNull CrashReport.Session.Event event,
      @NonNull String sessionId, boolean isEndOfSession) {
    // The limit is read from the current settings on each call, so a change applies to the next
    // write.
    final int maxStoredEvents =
        ((SettingsController) configProvider).getSettings().sessionLimits.maxEvents;

    JsonEncoder encoder = (JsonEncoder) ReportSerializer.encoder;
    StringWriter writer = new StringWriter();
    try {
      // An IOException from encoding is swallowed, and whatever the writer holds, possibly partial
      // or empty, is still written.
      encoder.encode(event, writer);
    } catch (IOException ignored) {
    }
    String json = writer.toString();
    int eventNumber = eventCounter.getAndIncrement();

    // Padding to ten digits keeps lexical order equal to numeric order: 7 becomes '0000000007' and
    // sorts before '0000000012'; the third part is '_' only when isEndOfSession.
    String eventFileName = androidx.browser.browseractions.a_2.b("event",
        String.format(Locale.US, "%010d", eventNumber), isEndOfSession ? "_" : "");
    try {
      File eventFile = fileStore.getSessionFile(sessionId, eventFileName);
      writeFile(eventFile, json);
    } catch (IOException ex) {
      // A failed write is only logged, and the trimming below still runs.
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
    }
    List<File> storedEvents =
        FileStore.toList(fileStore.getSessionDir(sessionId).listFiles(EventFilenameFilter.INSTANCE));
    // Ascending prefix order puts the lowest sequence numbers, the oldest events, first.
    Collections.sort(storedEvents, PrefixNameComparator.INSTANCE);
    // Delete the oldest events until the limit is met
    int numEvents = storedEvents.size();
    // Example: with a limit of 3 and 5 files, the first two are deleted and the loop stops when
    // numEvents reaches 3.
    for (File eventFile : storedEvents) {
      if (numEvents <= maxStoredEvents) {
        break;
      }
      FileStore.deleteFile(eventFile);
      --numEvents;
    }
  }
}
