/*
 * Single-argument function singleton that converts its Number argument to long, discards it, and
 * returns o_2.a.
 */
package com.ellato.data.preferences;

import k8.o_2;

import v8.l_2;

import w8.j_2;

public final class LongIgnorer extends j_2 implements l_2 {
	public static final LongIgnorer INSTANCE = new LongIgnorer();
	
	public LongIgnorer() {
		super(1);
	}
	
	@Override
	public Object invoke(Object value) {
		((Number) value).longValue();
		return o_2.a;
	}
	
}
