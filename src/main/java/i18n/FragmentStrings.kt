package i18n

import androidx.fragment.app.Fragment
import resource.getFragmentString as fragmentString

/** The string [resId] through the app's translations, from inside a fragment. */
fun Fragment.getFragmentString(resId: Int): String = fragmentString(resId)
