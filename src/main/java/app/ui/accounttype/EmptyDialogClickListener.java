/*
 * Stateless dialog button listener shared through INSTANCE. A click has no effect of its own, so
 * pressing the button only closes the dialog, as AlertDialog buttons do by default.
 */
package app.ui.accounttype;

import android.content.DialogInterface;

import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;

import kotlin.reflect.KProperty;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] propertyDelegates = ChooseAccountTypeFragment.propertyDelegates;
    }
}
