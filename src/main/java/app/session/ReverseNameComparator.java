/*
 * Singleton comparator giving descending lexical file-name order.
 */
package app.session;

import java.io.File;
import java.util.Comparator;

// Reverses the order by name
public final class ReverseNameComparator implements Comparator<File> {
  public static final ReverseNameComparator INSTANCE = new ReverseNameComparator();

  @Override
  public int compare(File first, File second) {
    // The arguments are swapped, so 'b.json' sorts before 'a.json'.
    return second.getName().compareTo(first.getName());
  }
}
