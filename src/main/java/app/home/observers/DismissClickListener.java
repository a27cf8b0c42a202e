/*
 * A shared, stateless dialog button handler that dismisses the dialog whichever button was
 * pressed; INSTANCE is reused everywhere.
 */
package app.home.observers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
