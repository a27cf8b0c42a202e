/*
 * Coroutine body that returns the id field from AdIdClient.getInfo for the captured Context, or
 * null when that call throws. invoke builds a fresh instance through create and runs it at once
 * with Unit, so each call has its own state.
 */
package app.core;

import adid.AdIdClient;

import android.content.Context;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
		c = "com.ellato.core.GMSExtensionsKt$getGAID$2",
		f = "GMSExtensions.kt",
		l = {},
		m = "invokeSuspend"
)
public final class GaidFetchRoutine extends SuspendLambda implements Function2 {
	public final Context $context;

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);

		String gaid;
		try {
			gaid = AdIdClient.getInfo($context).id;
		} catch (Exception e) {
			StringBuilder message = new StringBuilder();
			message.append("Can't get GAID. Cause: ");
			message.append(e.getMessage());
			Log.e("getGAID", message.toString());
			gaid = null;
		}

		return gaid;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		return (Continuation)(new GaidFetchRoutine($context, completion));
	}

	@Override
	public Object invoke(Object scope, Object continuation) {
		return ((GaidFetchRoutine) this.create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	public GaidFetchRoutine(Context $context, Continuation completion) {
		super(2, completion);
		this.$context = $context;
	}
}
