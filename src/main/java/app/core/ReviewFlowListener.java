/*
 * Completion handler for a ReviewInfo request task. On success it asks the ReviewManager to launch
 * the review flow for the stored activity and attaches a ReviewCompleteListener that receives
 * onCompleteCallback. When the request task fails, nothing further runs, so the callback is never
 * passed on.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rating.ReviewCompleteListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;


public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

	public final Function0 onCompleteCallback;
	public final Activity activity;
	public final ReviewManager reviewManager;

	@Override
	public final void onComplete(Task<ReviewInfo> request) {
		Intrinsics.checkNotNullParameter(reviewManager, "$manager");
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(onCompleteCallback, "$onCompleteCallback");
		Intrinsics.checkNotNullParameter(request, "request");
		// getResult is read only after isSuccessful is true, because reading it on a failed task
		// throws.
		if (request.isSuccessful()) {
			ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
			Intrinsics.checkNotNullExpressionValue(reviewInfo, "request.result");
			Activity activity = this.activity;
			// The manager launches the review dialog, or completes right away when Play shows none.
			Task<Void> flow = this.reviewManager.launchReviewFlow(activity, reviewInfo);

			Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(activity, reviewInfo)");
			// The callback goes to a listener on the launch task, so it is tied to the end of the
			// review flow rather than to the info request.
			flow.addOnCompleteListener(new ReviewCompleteListener(onCompleteCallback));
		}

	}

	public ReviewFlowListener(ReviewManager reviewManager, Activity activity, Function0 onCompleteCallback) {
		this.reviewManager = reviewManager;
		this.activity = activity;
		this.onCompleteCallback = onCompleteCallback;
	}
}
