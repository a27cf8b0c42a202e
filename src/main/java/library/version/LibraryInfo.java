/*
 * Builds text listing libraries as space-separated name/version tokens. One part is computed once
 * from the constructor's set, and a second comes from whatever the shared LibraryStore holds at
 * call time. getFullDescription returns only the fixed part when the store is empty, and otherwise
 * appends the store's tokens after one space.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class LibraryInfo implements VersionSource {
  public final String description;
  public final LibraryStore store;

  public LibraryInfo(Set<LibraryId> libraries, LibraryStore store) {
    this.description = describeLibraries(libraries);
    this.store = store;
  }

  /**
   * For a set holding a at 1.0 and b at 2.0 the result is "a/1.0 b/2.0". Token order follows the
   * set's iterator, and an empty set yields "".
   */
  public static String describeLibraries(Set<LibraryId> libraries) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryId> iterator = libraries.iterator();

    while (iterator.hasNext()) {
      LibraryId library = iterator.next();
      builder.append(library.getLibraryName());
      builder.append('/');
      builder.append(library.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }

    return builder.toString();
  }

  @Override
  public String getFullDescription() {
    Set<LibraryId> storedLibraries;
    synchronized (store.libraries) {
      storedLibraries = Collections.unmodifiableSet(store.libraries);
    }
    // Emptiness is checked at one moment, and the copy below is taken under a second lock, so
    // entries added in between still appear.
    if (storedLibraries.isEmpty()) {
      return description;
    }

    StringBuilder builder = new StringBuilder();
    builder.append(description);
    builder.append(' ');
    Set<LibraryId> currentLibraries;
    synchronized (store.libraries) {
      // The copy is made inside the lock, so describeLibraries iterates a snapshot rather than the
      // live set.
      currentLibraries = new LinkedHashSet<LibraryId>(store.libraries);
    }
    builder.append(describeLibraries(currentLibraries));

    return builder.toString();
  }
}
