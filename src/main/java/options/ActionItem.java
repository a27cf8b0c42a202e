package options;

import functions.Callback;

public final class ActionItem extends NamedItem {
  public final Callback action;

  // Only the second name and flag are passed on; the first pair is unused.
  public ActionItem(Callback action, String name, boolean enabled, String itemName, boolean itemEnabled) {
    super(itemName, itemEnabled);
    this.action = action;
  }

  @Override
  public long execute() {
    // This runs the callback and always returns -1, matching NamedItem's initial lastRun.
    this.action.invoke();
    return -1L;
  }
}
