package widget

import android.widget.TextView
import app.i18n.I18nResources

/** Shows the string [resId] through the app's translations (see [I18nResources.setText]). */
fun TextView.setTextFromResource(resId: Int) = I18nResources.setText(this, resId)
