/*
 * Returns the int array that the helper call yields for argument 4.
 */
package app.errors;

public final class GridArrays {

  public static int[] getGridSizes() {
    return by.kirich1409.viewbindingdelegate.b_2.d(4);
  }
}
