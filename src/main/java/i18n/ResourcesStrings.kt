package i18n

import android.content.res.Resources
import app.i18n.I18nResources

/** The string [resId] through the app's translations, read from these resources. */
fun Resources.getStringResource(resId: Int): String = I18nResources.getStringResource(this, resId)
