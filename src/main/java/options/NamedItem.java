/*
 * Base for named, executable items; toString yields the name, and lastRun starts at -1.
 */
package options;

import app.common.Intrinsics;

public abstract class NamedItem {
  public final String name;
  public long lastRun;
  public final boolean enabled;
  public ItemGroup group;

  public NamedItem(String name, boolean enabled) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.enabled = enabled;
    this.lastRun = -1L;
  }

  @Override
  public String toString() {
    return this.name;
  }

  public abstract long execute();
}
