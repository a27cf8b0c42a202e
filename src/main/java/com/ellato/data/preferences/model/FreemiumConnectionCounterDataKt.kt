/*
 * Maps the stored counter data onto a_2, copying count and updatedAt.
 */
package com.ellato.data.preferences.model

import x4.a_2

fun FreemiumConnectionCounterData.toFreemiumConnectionCounter() = a_2(
    count = this.count,
    updatedAt = this.updatedAt,
)
