// Stand-in for Anko's logging helpers (org.jetbrains.anko: AnkoLogger, info), which no registry
// serves: messages go to android.util.Log under the class's simple name.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() = getTag(javaClass)
}

fun AnkoLogger(clazz: Class<*>): AnkoLogger = object : AnkoLogger {
    override val loggerTag = getTag(clazz)
}

fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    if (Log.isLoggable(loggerTag, Log.INFO)) {
        if (thr != null) {
            Log.i(loggerTag, message?.toString() ?: "null", thr)
        } else {
            Log.i(loggerTag, message?.toString() ?: "null")
        }
    }
}

// Log tags may be at most 23 characters long.
private fun getTag(clazz: Class<*>): String {
    val tag = clazz.simpleName
    return if (tag.length <= 23) tag else tag.substring(0, 23)
}
