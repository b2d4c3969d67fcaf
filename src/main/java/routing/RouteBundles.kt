/*
 * Provides toBundle to build the Bundle and putParameters to attach that Bundle to an Intent. The
 * fillBundle helper in routebundle copies the same result into an existing Bundle for Fragment
 * arguments.
 */
package routing

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.router.Router
import com.obrovan.base.router.route.parameter.SerializeType
import java.io.Serializable
import parameter.Parameter

/**
 * A route's parameters as Intent extras or Fragment arguments: each parameter under its key and, as resolved text,
 * under [Router.originKey], which is where AndroidInjector reads primitives.
 */
object RouteBundles {

    /**
     * Merges into the intent's current extras, so a key that is already present is replaced.
     */
    fun putParameters(intent: Intent, parameters: List<Parameter>) {
        intent.putExtras(toBundle(parameters))
    }

    fun toBundle(parameters: List<Parameter>): Bundle {
        val bundle = Bundle()
        parameters.forEach { parameter ->
            val key = parameter.keyName
            // The raw value selects the typed put. The resolved text feeds the origin entry and
            // the JSON and fallback cases.
            val value = parameter.getRawValue()
            val text = parameter.getResolvedValue()
            // When the text is null, no origin entry is written, but the typed entry below is
            // still written.
            if (text != null) {
                bundle.putString(Router.originKey(key), text)
            }
            when {
                // Order matters. A Bundle is Parcelable, and String and the boxed primitives are
                // Serializable. Moving the Serializable case up would store them all as
                // Serializable.
                value is Bundle -> bundle.putBundle(key, value)
                // A JSON parameter is stored as its resolved text, even when its raw value is
                // Parcelable or Serializable.
                parameter.getType() == SerializeType.JSON -> bundle.putString(key, text)
                value is Parcelable -> bundle.putParcelable(key, value)
                // An empty ArrayList passes this check. A mixed list fails it and, being
                // Serializable, falls through to the Serializable case.
                value is ArrayList<*> && value.all { it is Parcelable } ->
                    @Suppress("UNCHECKED_CAST") bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                value is String -> bundle.putString(key, value)
                value is Int -> bundle.putInt(key, value)
                value is Long -> bundle.putLong(key, value)
                value is Boolean -> bundle.putBoolean(key, value)
                value is Float -> bundle.putFloat(key, value)
                value is Double -> bundle.putDouble(key, value)
                value is Short -> bundle.putShort(key, value)
                value is Byte -> bundle.putByte(key, value)
                value is Char -> bundle.putChar(key, value)
                // A value matching none of these cases, including a null raw value, is stored as
                // its resolved text, which may itself be null.
                value is Serializable -> bundle.putSerializable(key, value)
                else -> bundle.putString(key, text)
            }
        }
        return bundle
    }
}
