package resource

import androidx.fragment.app.Fragment
import app.i18n.I18nResources

/** The string [resId] through the app's translations, from inside a fragment. */
fun Fragment.getFragmentString(resId: Int): String = I18nResources.getString(this, resId)

/** The string [resId] with [formatArgs] through the app's translations, from inside a fragment. */
fun Fragment.getFormatString(resId: Int, vararg formatArgs: Any): String =
    I18nResources.getFormattedFragmentString(this, resId, *formatArgs)
