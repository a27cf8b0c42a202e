package app.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rating.ReviewCompleteListener;

import review.AppReviewManager;
import review.AppReviewManagerImpl;
import review.ReviewResultReceiver;

import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskSource;

/**
 * Launches the review flow once the ReviewInfo request finishes, and runs onCompleteCallback after
 * that flow completes.
 */
public final class ReviewFlowListener implements TaskCompleteListener {

	public final Function0 onCompleteCallback;
	public final Activity activity;
	public final AppReviewManager reviewManager;

	@Override
	public final void onComplete(PendingTask request) {
		Intrinsics.checkNotNullParameter(reviewManager, "$manager");
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(onCompleteCallback, "$onCompleteCallback");
		Intrinsics.checkNotNullParameter(request, "request");
		// A failed request launches nothing and never reaches onCompleteCallback from here.
		if (request.isSuccessful()) {
			ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
			Intrinsics.checkNotNullExpressionValue(reviewInfo, "request.result");
			AppReviewManager managerApi = this.reviewManager;
			Activity activity = this.activity;
			// Throws ClassCastException if reviewManager is any other AppReviewManager
			// implementation.
			AppReviewManagerImpl manager = (AppReviewManagerImpl) managerApi;
			PendingTask flow;
			if (reviewInfo.b()) {
				// Complete right away without launching the review dialog.
				flow = new PendingTask<>();
				flow.setResult((Object) null);
			} else {
				Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
				intent.putExtra("confirmation_intent", reviewInfo.a());
				intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
				TaskSource taskCompletionSource;
				taskCompletionSource = new TaskSource();
				// The receiver gets the same source whose task becomes flow, so flow finishes when
				// the receiver completes that source.
				intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, taskCompletionSource));
				activity.startActivity(intent);
				flow = taskCompletionSource.task;
			}

			Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(activity, reviewInfo)");
			// Both branches reach this listener; the first branch's task is already complete.
			flow.addOnCompleteListener(new ReviewCompleteListener(onCompleteCallback));
		}

	}

	public ReviewFlowListener(AppReviewManager reviewManager, Activity activity, Function0 onCompleteCallback) {
		this.reviewManager = reviewManager;
		this.activity = activity;
		this.onCompleteCallback = onCompleteCallback;
	}
}
