/*
 * Maps the three integer connection-state constants to their names.
 */
package app.ui;

public final class ConnectionStateNames {

  static final int UNKNOWN = 1;
  static final int CONNECTING = 2;
  static final int CONNECTED = 3;

  public static String stateName(int state) {
    if (state == UNKNOWN) {
      return "UNKNOWN";
    }
    if (state == CONNECTING) {
      return "CONNECTING";
    }
    if (state == CONNECTED) {
      return "CONNECTED";
    }
    // Any other value, such as 0 or 4, yields the string 'null', not a null reference.
    return "null";
  }

}
