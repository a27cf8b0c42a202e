/*
 * Plain mutable holder of five float measurements; it extends x2.f, is marked Cloneable and
 * declares no methods of its own.
 */
package app.ui.bottombar;

public class BottomAppBarCradleState extends x2.f implements Cloneable {
    public float fabMargin;
    public float cradleWidth;
    public float cradleHeight;
    public float cornerRadius;
    public float horizontalOffset;
}
