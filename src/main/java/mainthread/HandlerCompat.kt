/*
 * Builds Handlers that can post asynchronous messages, which skip sync barriers. It uses
 * createAsync on API 28 and later, and a hidden three-argument constructor before that. When that
 * constructor is missing it falls back to a plain Handler, and it keeps one such dispatcher for
 * the main looper.
 */
@file:JvmName("HandlerCompat")

package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

@Volatile
private var choreographer: Choreographer? = null

// Dispatcher on an async main-looper handler, or null if it cannot be created.
private val mainThreadHandler =
    runCatching {
        // runCatching turns any reflection failure into a null dispatcher rather than failing file
        // initialisation.
        HandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE
                )
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-hidden API.
            return Handler(looper)
        }
        
        // True as the third argument marks the handler async, and no callback is given.
        return constructor.newInstance(looper, null, true)
    }
    
    return Handler(looper)
}
