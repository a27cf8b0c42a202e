/*
 * Returns the int array the helper call yields for argument 2, as ScaleArrays does.
 */
package app.errors;

public final class SizeArrays {

  public static int[] getDefaultSizes() {
    return by.kirich1409.viewbindingdelegate.b_2.d(2);
  }
}
