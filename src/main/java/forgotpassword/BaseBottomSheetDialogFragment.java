package forgotpassword;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that a subclass can keep open: a back press or a tap outside cancels it only
 * while canDismiss() allows it.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public boolean canDismiss() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme()) {
            @Override
            public void cancel() {
                if (canDismiss()) {
                    super.cancel();
                }
            }
        };
    }
}
