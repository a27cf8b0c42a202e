package com.ellato.data.preferences;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import k8.o_2;

import o7.s_2;

import s.b0_2;

/** Stores a value as JSON in shared preferences under the property's name. */
public final class PreferenceProperty implements y8.b_2 {
	public final AppPreferences owner;
	public final v8.l_2<Object, o_2> onChanged;
	public final Class<Object> valueType;
	
	public PreferenceProperty(AppPreferences owner, v8.l_2<Object, o_2> onChanged, Class<Object> valueType) {
		this.owner = owner;
		this.onChanged = onChanged;
		this.valueType = valueType;
	}
	
	/**
	 * A missing key and undecodable JSON both yield null. Decode failures are logged, never
	 * thrown.
	 */
	@Override
	public Object a(Object thisRef, c9.h property) {
		Intrinsics.checkNotNullParameter(property, "property");
		SharedPreferences store = this.owner.preferences;
		String name = property.getName();
		Object value = null;
		String json = store.getString(name, null);
		if (json != null) {
			try {
				value = this.owner.preferenceStore.a(this.valueType).a(json);
			} catch (Throwable e) {
				Log.e(b0_2.k(this), androidx.activity.result.a_2.c("Can't decode json: '", json, "'. (").append(e.getMessage()).append(')').toString());
			}
		}
		
		return value;
	}
	
	@Override
	public void b(Object thisRef, c9.h property, Object value) {
		Intrinsics.checkNotNullParameter(property, "property");
		// Null removes the key rather than storing JSON null, and onChanged is still notified.
		if (value == null) {
			this.owner.preferences.edit().remove(property.getName()).apply();
			this.onChanged.invoke(value);
		} else {
			try {
				SharedPreferences.Editor editor = this.owner.preferences.edit();
				String name = property.getName();
				o7.k_2 adapter = this.owner.preferenceStore.a(this.valueType);
				ba.e_2 buffer = new ba.e_2();
				try {
					adapter.e(new s_2(buffer), value);
				} catch (IOException e) {
					// This AssertionError is an Error, so the catch (Exception) below does not
					// swallow it.
					throw new AssertionError(e);
				}
				editor.putString(name, buffer.Y()).apply();
				// onChanged fires only after apply is called. If encoding fails, nothing is stored
				// and no callback runs.
				this.onChanged.invoke(value);
			} catch (Exception e) {
				Log.e(b0_2.k(this), "Can't set value " + value + ". Cause: " + e.getMessage());
			}
			
		}
	}
	
}
