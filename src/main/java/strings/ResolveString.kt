package strings

import android.content.Context
import app.i18n.I18nResources

/** The string [resId] through the app's translations (the room share screen's title). */
fun resolveString(context: Context, resId: Int): String = I18nResources.getString(context, resId)
