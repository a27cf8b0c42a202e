/*
 * Three-argument function singleton that calls putLong(key, value) on a SharedPreferences.Editor
 * and returns the editor for chaining; nothing is saved until apply or commit runs.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import v8.q_2;

import w8.i_2;

public final class PutLongRef extends i_2 implements q_2 {
	public static final PutLongRef INSTANCE = new PutLongRef();
	
	public PutLongRef() {
		super(3, SharedPreferences.Editor.class, "putLong", "putLong(Ljava/lang/String;J)Landroid/content/SharedPreferences$Editor;", 0);
	}
	
	@Override
	public Object d(Object receiver, Object keyArg, Object valueArg) {
		SharedPreferences.Editor editor = (SharedPreferences.Editor) receiver;
		String key = (String) keyArg;
		// Any boxed Number is accepted and widened or truncated to long.
		long value = ((Number) valueArg).longValue();
		Intrinsics.checkNotNullParameter(editor, "p0");
		return editor.putLong(key, value);
	}
	
}
