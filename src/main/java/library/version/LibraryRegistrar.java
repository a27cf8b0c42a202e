/*
 * Builds a q3.c_2 for LibraryId.class that carries a VersionComponent made from the given library
 * name and NameProvider. NameProvider is the single-method hook whose string becomes the version
 * part of the resulting LibraryVersion.
 */
package library.version;

import android.content.Context;

import q3.l_2;

public class LibraryRegistrar {

  public interface NameProvider<T> {
    String provideName(T context);
  }

  public static q3.c_2<?> createComponent(
      String libraryName, NameProvider<Context> nameProvider) {
    q3.c_2.b_2 builder = q3.c_2.a(LibraryId.class);
    builder.d = 1;
    builder.a(new l_2(Context.class, 1, 0));
    builder.e = new VersionComponent(libraryName, nameProvider);
    return builder.b();
  }
}
