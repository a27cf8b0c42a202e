/*
 * Three-argument function singleton that casts its arguments and calls putString(key, value) on a
 * SharedPreferences.Editor, returning the editor so calls can chain; nothing is saved until apply
 * or commit runs.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import v8.q_2;

import w8.i_2;

public final class PutStringRef extends i_2 implements q_2 {
	public static final PutStringRef INSTANCE = new PutStringRef();
	
	public PutStringRef() {
		super(3, SharedPreferences.Editor.class, "putString", "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;", 0);
	}
	
	@Override
	public Object d(Object receiver, Object keyArg, Object valueArg) {
		SharedPreferences.Editor editor = (SharedPreferences.Editor) receiver;
		String key = (String) keyArg;
		String value = (String) valueArg;
		Intrinsics.checkNotNullParameter(editor, "p0");
		return editor.putString(key, value);
	}
	
}
