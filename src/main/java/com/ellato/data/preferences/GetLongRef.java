/*
 * Three-argument function singleton that casts its arguments and calls
 * SharedPreferences.getLong(key, default) on the receiver, returning the boxed result.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import v8.q_2;

import w8.i_2;

public final class GetLongRef extends i_2 implements q_2 {
	public static final GetLongRef INSTANCE = new GetLongRef();
	
	public GetLongRef() {
		super(3, SharedPreferences.class, "getLong", "getLong(Ljava/lang/String;J)J", 0);
	}
	
	@Override
	public Object d(Object receiver, Object keyArg, Object defaultArg) {
		SharedPreferences preferences = (SharedPreferences) receiver;
		String key = (String) keyArg;
		// Any boxed Number is accepted as the default, so Integer 0 becomes 0L here.
		long defaultValue = ((Number) defaultArg).longValue();
		Intrinsics.checkNotNullParameter(preferences, "p0");
		return preferences.getLong(key, defaultValue);
	}
	
}
