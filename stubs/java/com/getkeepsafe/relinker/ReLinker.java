package com.getkeepsafe.relinker;

import android.content.Context;

/**
 * Stands in for ReLinker (com.getkeepsafe.relinker:relinker 1.4.4, a served AAR that build/aars.xml
 * does not list yet): only the loadLibrary form the IKEv2 SDK calls. It takes ReLinker's first step,
 * System.loadLibrary, and has no fallback of unpacking the library from the APK. Remove this file
 * once the real AAR is on the class path.
 */
public final class ReLinker {
    private ReLinker() {
    }

    public interface LoadListener {
        void success();

        void failure(Throwable t);
    }

    public static void loadLibrary(final Context context, final String library, final String version,
                                   final LoadListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError e) {
            if (listener == null) {
                throw e;
            }
            listener.failure(e);
            return;
        }
        if (listener != null) {
            listener.success();
        }
    }
}
