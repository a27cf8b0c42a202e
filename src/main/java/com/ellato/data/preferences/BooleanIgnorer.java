/*
 * Single-argument function singleton that unboxes its Boolean argument, discarding the result, and
 * returns o_2.a.
 */
package com.ellato.data.preferences;

import k8.o_2;

import v8.l_2;

import w8.j_2;

public final class BooleanIgnorer extends j_2 implements l_2 {
	public static final BooleanIgnorer INSTANCE = new BooleanIgnorer();
	
	public BooleanIgnorer() {
		super(1);
	}
	
	@Override
	public Object invoke(Object value) {
		((Boolean) value).booleanValue();
		return o_2.a;
	}
	
}
