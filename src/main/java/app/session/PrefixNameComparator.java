/*
 * Singleton comparator that compares only a fixed-length name prefix, so anything after the prefix
 * is ignored.
 */
package app.session;

import java.io.File;
import java.util.Comparator;

// Orders files by the first SESSION_ID_LENGTH characters of their names
public final class PrefixNameComparator implements Comparator<File> {
  public static final PrefixNameComparator INSTANCE = new PrefixNameComparator();

  @Override
  public int compare(File first, File second) {
    // substring throws StringIndexOutOfBoundsException for names shorter than 15 characters; for
    // names like 'event0000000003_' and 'event0000000012' only the first 15 characters compare, so
    // 3 sorts before 12.
    String firstPrefix = first.getName().substring(0, SessionEventStore.SESSION_ID_LENGTH);
    String secondPrefix = second.getName().substring(0, SessionEventStore.SESSION_ID_LENGTH);
    return firstPrefix.compareTo(secondPrefix);
  }
}
