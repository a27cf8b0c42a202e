package rating;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

/**
 * Runs onCompleteCallback once the in-app review flow finishes, whatever its outcome (Play tells
 * nothing about whether a review was left).
 */
public final class ReviewCompleteListener implements OnCompleteListener<Void> {

	public final Function0 onCompleteCallback;

	public ReviewCompleteListener(Function0 onCompleteCallback) {
		this.onCompleteCallback = onCompleteCallback;
	}

	@Override
	public final void onComplete(Task<Void> task) {
		onCompleteCallback.invoke();
	}
}
