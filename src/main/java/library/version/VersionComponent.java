/*
 * Produces a LibraryVersion from a fixed library name and a version string computed on demand. The
 * a method casts the container to u_2, calls a(Context.class) on it and passes the result, cast to
 * Context, to the NameProvider.
 */
package library.version;

import android.content.Context;

import q3.u_2;

public final class VersionComponent implements q3.f {

  public final String libraryName;
  public final LibraryRegistrar.NameProvider nameProvider;

  public VersionComponent(String libraryName, LibraryRegistrar.NameProvider nameProvider) {
    this.libraryName = libraryName;
    this.nameProvider = nameProvider;
  }

  @Override
  public final Object a(q3.d_2 container) {
    String name = libraryName;
    // If provideName returns null, the LibraryVersion constructor throws
    // NullPointerException("Null version").
    String version = nameProvider.provideName((Context) ((u_2) container).a(Context.class));
    return new LibraryVersion(name, version);
  }
}
