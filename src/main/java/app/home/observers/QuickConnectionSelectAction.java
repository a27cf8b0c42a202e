/*
 * A one-argument callback for picking a server in the quick-connection dialog. It requires a
 * non-null ServerEntity, asks the dialog's connection model to connect to it, dismisses the dialog
 * and returns Unit.
 */
package app.home.observers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.servers2.ServerEntity;
import kotlin.Unit;

import com.ellato.ui.home.QuickConnectionDialogFragment;

public final class QuickConnectionSelectAction extends Lambda implements Function1 {
    public final QuickConnectionDialogFragment fragment;

    public QuickConnectionSelectAction(QuickConnectionDialogFragment quickConnectionDialogFragment) {
        super(1);
        this.fragment = quickConnectionDialogFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ServerEntity serverEntity = (ServerEntity) obj;
        Intrinsics.checkNotNullParameter(serverEntity, "server");
        QuickConnectionDialogFragment.getConnectionModel(this.fragment).connectToServer(serverEntity);
        // The dialog is dismissed only after the connect request has been made.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
