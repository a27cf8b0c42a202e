/*
 * Moshi-annotated response holding an integer status and a non-null message, with a Kotlin-style
 * defaults constructor that lets the no-argument constructor fill in both values.
 */
package com.ellato.data.source.remote.hotbot.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ResponseContentData {

    @Json(name = "status")
    private final int status;

    @Json(name = "message")
    private final String message;

    public ResponseContentData(int status, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = status;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ResponseContentData(int status, String message, int mask, DefaultConstructorMarker constructorMarker) {
        // With mask 3 from the no-argument constructor, both 3 & 1 and 3 & 2 are nonzero, so
        // status becomes -1 and the null message is replaced before the main constructor's null
        // check runs.
        this((mask & 1) != 0 ? -1 : status, (mask & 2) != 0 ? "" : message);
    }

    public ResponseContentData() {
        this(0, null, 3, null);
    }
}
