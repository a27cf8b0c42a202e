/*
 * Single-argument function singleton that ignores its argument and always returns o_2.a.
 */
package com.ellato.data.preferences;

import k8.o_2;

import v8.l_2;

import w8.j_2;

public final class UnitAction extends j_2 implements l_2 {
	public static final UnitAction INSTANCE = new UnitAction();
	
	public UnitAction() {
		super(1);
	}
	
	@Override
	public Object invoke(Object value) {
		return o_2.a;
	}
	
}
