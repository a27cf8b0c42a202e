/*
 * Three-argument function singleton that casts its arguments and calls
 * SharedPreferences.getBoolean(key, default) on the receiver, returning the boxed result.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import v8.q_2;

import w8.i_2;

public final class GetBooleanRef extends i_2 implements q_2 {
	public static final GetBooleanRef INSTANCE = new GetBooleanRef();
	
	public GetBooleanRef() {
		super(3, SharedPreferences.class, "getBoolean", "getBoolean(Ljava/lang/String;Z)Z", 0);
	}
	
	@Override
	public Object d(Object receiver, Object keyArg, Object defaultArg) {
		SharedPreferences preferences = (SharedPreferences) receiver;
		String key = (String) keyArg;
		// Unboxing a null default throws NullPointerException before the preferences are read.
		boolean defaultValue = (Boolean) defaultArg;
		Intrinsics.checkNotNullParameter(preferences, "p0");
		return preferences.getBoolean(key, defaultValue);
	}
	
}
