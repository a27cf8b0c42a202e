/*
 * Fragment helpers that schedule navigation on the view lifecycle's coroutine scope with
 * launchWhenStarted. The move runs only once the view is at least STARTED, and it is dropped if
 * the view is destroyed first. navigate2 follows the given NavDirections and logs any failure
 * under the fragment's class name. navigateUp pops back and lets failures escape into the
 * coroutine. Each helper returns the launched Job, so a caller can cancel a pending move.
 */
package app.core;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class NavigationExtensionsKt {

	public static final Job navigate2(Fragment fragment, NavDirections navigationDirections) {
		Intrinsics.checkNotNullParameter(fragment, "<this>");
		LifecycleOwner lifecycleOwner;
		// getViewLifecycleOwner throws when the fragment has no view, so these helpers must be
		// called while the fragment's view exists.
		lifecycleOwner = fragment.getViewLifecycleOwner();

		Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

		// Captures fragment and navigationDirections from the enclosing call; create ignores its
		// data argument and builds a new instance from the continuation alone.
		@DebugMetadata(
				c = "com.ellato.core.NavigationExtensionsKt$navigate$1",
				f = "NavigationExtensions.kt",
				l = {},
				m = "invokeSuspend"
		)
		final class NavigateRoutine extends SuspendLambda implements Function2<Object, Object, Object> {

			NavigateRoutine(Continuation continuation) {
				super(2, continuation);
			}

			@Override
			public final Object invokeSuspend(Object $result) {
				ResultKt.throwOnFailure($result);

				// findNavController throws if no NavController is found for the fragment, and
				// navigate throws when the direction can't be reached from the current
				// destination; both cases are caught and logged instead of crashing.
				try {
					NavController navController = FragmentKt.findNavController(fragment);
					NavDirections direction = navigationDirections;
					navController.navigate(direction);
				} catch (Exception e) {
					StringBuilder builder = new StringBuilder();
					builder.append("Can't navigate to ");
					builder.append(navigationDirections);
					builder.append(". Cause: ");
					builder.append(e.getMessage());
					String message = builder.toString();
					Log.e(fragment.getClass().getSimpleName(), message);
				}

				return Unit.INSTANCE;
			}

			@Override
			public final Continuation create(Object data, Continuation continuation) {
				return (Continuation)(new NavigateRoutine(continuation));
			}

			@Override
			public Object invoke(Object scope, Object continuation) {
				return ((NavigateRoutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			}
		}

		// This instance only serves as a factory: launching calls create, which makes the running
		// copy with the scope's continuation.
		return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted((Function2) (new NavigateRoutine(null)));
	}

	public static final Job navigateUp(Fragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "<this>");
		LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

		@DebugMetadata(
				c = "com.ellato.core.NavigationExtensionsKt$navigateUp$1",
				f = "NavigationExtensions.kt",
				l = {},
				m = "invokeSuspend"
		)
		final class NavigateUpRoutine extends SuspendLambda implements Function2<Object, Object, Object> {

			NavigateUpRoutine(Continuation continuation) {
				super(2, continuation);
			}

			@Override
			public final Object invokeSuspend(Object $result) {
				ResultKt.throwOnFailure($result);
				// Unlike navigate2 there is no catch here, so a missing NavController or failed
				// pop surfaces as a failure of the returned Job.
				FragmentKt.findNavController(fragment).navigateUp();
				return Unit.INSTANCE;
			}

			@Override
			public final Continuation create(Object data, Continuation continuation) {
				return (Continuation)(new NavigateUpRoutine(continuation));
			}

			@Override
			public Object invoke(Object scope, Object continuation) {
				return ((NavigateUpRoutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			}
		}

		return LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted((Function2) (new NavigateUpRoutine(null)));
	}
}
