package app.i18n

import androidx.fragment.app.Fragment

/** The string [resId] through the app's translations, from inside a fragment. */
fun Fragment.getI18nString(resId: Int): String = I18nResources.getString(this, resId)
