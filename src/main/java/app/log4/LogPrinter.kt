package app.log4

import android.util.Log

/**
 * Prints to the Android log. A printer with a tag of its own ([setTag]) puts it before each entry's tag.
 */
class LogPrinter : Logger {
    private var boundTag: String? = null

    override fun setTag(tag: String?) {
        boundTag = tag
    }

    private fun tagged(tag: String) = boundTag?.let { "$it/$tag" } ?: tag

    override fun v(tag: String, message: String?) {
        Log.v(tagged(tag), message.orEmpty())
    }

    override fun d(tag: String, message: String?) {
        Log.d(tagged(tag), message.orEmpty())
    }

    override fun i(tag: String, message: String?) {
        Log.i(tagged(tag), message.orEmpty())
    }

    override fun w(tag: String, message: String?) {
        Log.w(tagged(tag), message.orEmpty())
    }

    override fun e(tag: String, message: String?) {
        Log.e(tagged(tag), message.orEmpty())
    }

    override fun wtf(tag: String, message: String?) {
        Log.wtf(tagged(tag), message.orEmpty())
    }

    override fun logThrowable(tag: String, throwable: Throwable?, message: String?) {
        Log.e(tagged(tag), message.orEmpty(), throwable)
    }

    /** Prints [message] only when [flag] is set. */
    override fun logWithFlag(tag: String, message: String?, flag: Boolean) {
        if (flag) i(tag, message)
    }
}
