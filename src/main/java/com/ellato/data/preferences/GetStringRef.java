/*
 * Three-argument function singleton that casts its arguments and calls
 * SharedPreferences.getString(key, default) on the receiver, returning the result.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import v8.q_2;

import w8.i_2;

public final class GetStringRef extends i_2 implements q_2 {
	public static final GetStringRef INSTANCE = new GetStringRef();
	
	public GetStringRef() {
		super(3, SharedPreferences.class, "getString", "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
	}
	
	@Override
	public Object d(Object receiver, Object keyArg, Object defaultArg) {
		SharedPreferences preferences = (SharedPreferences) receiver;
		String key = (String) keyArg;
		String defaultValue = (String) defaultArg;
		Intrinsics.checkNotNullParameter(preferences, "p0");
		// The default may be null, so a missing key can yield null.
		return preferences.getString(key, defaultValue);
	}
	
}
