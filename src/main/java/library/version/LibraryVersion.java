/*
 * Value holding a required library name and version. equals accepts any LibraryId whose getters
 * return the same two strings, and hashCode mixes both strings, so instances can be stored in the
 * library sets used by LibraryInfo and LibraryStore.
 */
package library.version;

import javax.annotation.Nonnull;

/**
 * Name and version of a library.
 */
public final class LibraryVersion extends LibraryId {

  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Null arguments throw NullPointerException naming the field, so no instance ever holds a null
    // name or version, and the getters can be marked @Nonnull.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Nonnull
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Nonnull
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryId) {
      LibraryId that = (LibraryId) o;
      // Compares through the other object's getters, not its fields, so any LibraryId
      // implementation with the same name and version counts as equal.
      return (this.libraryName.equals(that.getLibraryName()))
          && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starts at 1, then for each field in turn multiplies by 1000003 and XORs in that field's
    // hash. Integer overflow wraps.
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return androidx.concurrent.futures.a_2.a(
        androidx.activity.c_2.c("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version, "}");
  }
}
