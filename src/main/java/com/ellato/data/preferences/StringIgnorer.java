/*
 * Single-argument function singleton that casts its argument to String, ignores it, and returns
 * o_2.a.
 */
package com.ellato.data.preferences;

import k8.o_2;

import v8.l_2;

import w8.j_2;

public final class StringIgnorer extends j_2 implements l_2 {
	public static final StringIgnorer INSTANCE = new StringIgnorer();
	
	public StringIgnorer() {
		super(1);
	}
	
	@Override
	public Object invoke(Object value) {
		String text = (String) value;
		return o_2.a;
	}
	
}
