/*
 * Turns a typed SharedPreferences getter and setter into a Kotlin ReadWriteProperty. The key is
 * the property's name, reads return the stored value or a default, and every write is applied and
 * then reported to a change callback.
 */
package com.ellato.data.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PreferenceDelegate implements ReadWriteProperty {
    private final Function1 onChanged;
    private final Object defaultValue;
    private final HotbotPreferences owner;
    private final Function3 getter;
    private final Function3 setter;

    public PreferenceDelegate(
        Function3 setter,
        HotbotPreferences owner,
        Function1 onChanged,
        Function3 getter,
        Object defaultValue
    ) {
        this.onChanged = onChanged;
        this.defaultValue = defaultValue;
        this.owner = owner;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // thisRef is ignored; the value always comes from the owner's preferences, keyed by
        // property name.
        return getter.invoke(
            owner.preferences,
            property.getName(),
            defaultValue
        );
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        ((SharedPreferences.Editor) setter.invoke(
            owner.preferences.edit(),
            property.getName(),
            value
        )).apply();

        // Runs after apply, which updates the in-memory preferences at once and writes to disk
        // later, so a read inside the callback already returns the new value.
        onChanged.invoke(value);
    }
}
