package i18n

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.i18n.I18nResources

/** The string [resId] through the app's translations, read from these resources. */
fun Resources.getStringResource(resId: Int): String = I18nResources.getStringResource(this, resId)

/** The string [resId] formatted with [formatArgs] through the app's translations, from inside a fragment. */
fun Fragment.getFormattedFragmentString(resId: Int, vararg formatArgs: Any): String =
    I18nResources.getFormattedFragmentString(this, resId, *formatArgs)
