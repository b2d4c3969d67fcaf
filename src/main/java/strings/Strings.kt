package strings

import android.content.Context

/** A string resource formatted with its arguments. */
fun getString(context: Context, resId: Int, vararg args: Any?): String = context.getString(resId, *args)
