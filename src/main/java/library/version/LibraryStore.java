package library.version;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds a set of libraries; kind 1 keeps insertion order.
 */
public class LibraryStore {
  public static volatile LibraryStore instance;

  public final Set libraries;

  /**
   * Kind 1 gives a LinkedHashSet in insertion order; any other value gives an unordered HashSet.
   */
  public LibraryStore(int kind) {
    if (kind != 1) {
      libraries = new HashSet<>();
      return;
    }
    libraries = new LinkedHashSet<>();
  }
}
