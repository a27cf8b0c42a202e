/*
 * Delegated property that keeps one value as JSON text in the owner's SharedPreferences, keyed by
 * the Kotlin property name. Reads decode with the owner's serializer adapter for valueType; writes
 * encode with the same adapter, save asynchronously with apply, and then call onChanged with the
 * new value.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

/** Stores a value as JSON in shared preferences under the property's name. */
public final class PreferenceProperty implements ReadWriteProperty {
	public final HotbotPreferences owner;
	public final Function1<Object, Unit> onChanged;
	public final Class<Object> valueType;
	
	public PreferenceProperty(HotbotPreferences owner, Function1<Object, Unit> onChanged, Class valueType) {
		this.owner = owner;
		this.onChanged = onChanged;
		this.valueType = valueType;
	}
	
	@Override
	public Object getValue(Object thisRef, KProperty property) {
		Intrinsics.checkNotNullParameter(property, "property");
		SharedPreferences store = this.owner.preferences;
		String name = property.getName();
		Object value = null;
		// A missing key, or one stored as null, yields null without touching the adapter.
		String json = store.getString(name, null);
		if (json != null) {
			try {
				value = this.owner.serializer.adapter(this.valueType).fromJson(json);
			} catch (Throwable e) {
				Log.e("PreferenceProperty", "Can't decode json: '" + json + "'. (" + e.getMessage() + ')');
			}
		}
		
		return value;
	}
	
	@Override
	public void setValue(Object thisRef, KProperty property, Object value) {
		Intrinsics.checkNotNullParameter(property, "property");
		// Assigning null removes the key, and onChanged is still told about the null.
		if (value == null) {
			this.owner.preferences.edit().remove(property.getName()).apply();
			this.onChanged.invoke(value);
		} else {
			try {
				SharedPreferences.Editor editor = this.owner.preferences.edit();
				String name = property.getName();
				JsonAdapter adapter = this.owner.serializer.adapter(this.valueType);
				okio.Buffer buffer = new okio.Buffer();
				try {
					adapter.toJson(JsonWriter.of(buffer), value);
				} catch (IOException e) {
					// Writing goes to an in-memory buffer; AssertionError is an Error, so the
					// catch below does not swallow it.
					throw new AssertionError(e);
				}
				editor.putString(name, buffer.readUtf8()).apply();
				// onChanged runs only after encoding succeeded and the write was queued.
				this.onChanged.invoke(value);
			} catch (Exception e) {
				// Any other failure is logged, nothing is stored, and onChanged is not called.
				Log.e("PreferenceProperty", "Can't set value " + value + ". Cause: " + e.getMessage());
			}
			
		}
	}
	
}
