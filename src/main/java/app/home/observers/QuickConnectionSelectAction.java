package app.home.observers;

import app.common.Intrinsics;
import app.functions.Function1;
import app.lambdas.Lambda;
import app.servers2.ServerEntity;
import app.types.Unit;

import com.ellato.ui.home.QuickConnectionDialogFragment;

/**
 * One-argument callback: connects to the chosen server, then closes the dialog. The argument must
 * be a non-null ServerEntity.
 */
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
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
