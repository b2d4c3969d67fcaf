package i18n

import androidx.fragment.app.Fragment
import resource.getFragmentString as fragmentString

/** The string [resId] through the app's translations, from inside a fragment. */
fun Fragment.getFragmentString(resId: Int): String = fragmentString(resId)

/** The string [resId] through the app's translations, formatted with [formatArgs], from inside a fragment. */
fun Fragment.getFragmentFormatString(resId: Int, vararg formatArgs: Any): String =
    app.i18n.I18nResources.getFormattedFragmentString(this, resId, *formatArgs)

/** The string [resId] through the app's translations, from inside a fragment (the share dialog's form). */
fun Fragment.i18nString(resId: Int): String = fragmentString(resId)
