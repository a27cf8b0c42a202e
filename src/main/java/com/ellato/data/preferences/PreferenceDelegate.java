package com.ellato.data.preferences;

import android.content.SharedPreferences;

import v8.q_2;

/**
 * Reads and writes one SharedPreferences entry keyed by the accessed property's name.
 */
public final class PreferenceDelegate implements y8.b_2 {
    private final v8.l_2 onChanged;
    private final Object defaultValue;
    private final HotbotPreferences owner;
    private final q_2 getter;
    private final q_2 setter;

    public PreferenceDelegate(
        q_2 setter,
        HotbotPreferences owner,
        v8.l_2 onChanged,
        q_2 getter,
        Object defaultValue
    ) {
        this.onChanged = onChanged;
        this.defaultValue = defaultValue;
        this.owner = owner;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public Object a(Object thisRef, c9.h property) {
        return getter.d(
            owner.preferences,
            property.getName(),
            defaultValue
        );
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so the onChanged
     * callback already reads back the new value.
     */
    @Override
    public void b(Object thisRef, c9.h property, Object value) {
        ((SharedPreferences.Editor) setter.d(
            owner.preferences.edit(),
            property.getName(),
            value
        )).apply();

        onChanged.invoke(value);
    }
}
