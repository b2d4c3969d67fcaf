package resource

import androidx.fragment.app.Fragment
import app.i18n.I18nResources

/** The string [resId] through the app's translations, from inside a fragment. */
fun Fragment.getFragmentString(resId: Int): String = I18nResources.getString(this, resId)
