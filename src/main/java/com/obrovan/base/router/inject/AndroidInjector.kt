/*
 * Reads route parameters from an Android Activity's intent extras or a Fragment's arguments and
 * converts each one to the requested parameter type. getVariable picks the Bundle based on the
 * injector's RouteType, then branches on the SerializeType. Primitives and strings go through
 * resolvePrimitiveType, JSON text goes through resolveJsonType with Gson, and Serializable or
 * Parcelable values are read directly. AUTO picks between Bundle, primitive and JSON handling from
 * the parameter class. A missing bundle, an unsupported route type, an unparsable number and bad
 * JSON are each logged and give a null result instead of an exception.
 */
package com.obrovan.base.router.inject

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.router.RouterLogger
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.GsonUtil
import router.TypeUtil
import router.inject.RouteInjector
import router.param.VariableProvider
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Description:
 *      for Android platform, provider Activity & Fragment solution.
 */
class AndroidInjector : VariableProvider {

    private val TAG = AndroidInjector::class.java.simpleName

    /**
     * Returns null for null or blank JSON without calling Gson. Parse exceptions are caught and
     * logged, so callers get null. The full reflective Type is passed so that generic arguments,
     * such as the element type of a list, reach Gson.
     */
    private fun <T> resolveJsonType(key:String, json:String?, type: Type): T? {
        val logger = RouterLogger.getLogger()
        logger.v(TAG, "resolveJsonType :: key = $key, json = $json")
        var result : T? = null
        // isBlank also rejects whitespace-only text such as "  ".
        if (null != json && !json.isBlank()) {
            try {
                result = GsonUtil.fromJson(json, type)
            } catch (exp :Exception) {
                RouterLogger.getLogger().e(TAG, "resolveJsonType :: key = $key : failed with exp = ${exp.message}")
                exp.printStackTrace()
            }
        }
        return result
    }

    /**
     * Boolean and Char are read under the key itself, with a type check. Every numeric type and
     * String is read as text from key + "_origin" and parsed. For example, with key "count" and
     * "count_origin" = "42", Int gives 42, while "4.2" gives null for Int. Any other class is
     * logged and gives null.
     */
    private fun resolvePrimitiveType(key:String, bundle:Bundle, c:KClass<*>) : Any? {
        val logger = RouterLogger.getLogger()
        var result : Any? = null
        when(c) {
            Boolean::class -> {
                val value = bundle.get(key)
                // A value of another type under the key, such as the String "true", gives null and
                // is not converted.
                result = if (value is Boolean) value else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type = Boolean")
            }
            Byte::class -> {
                val value = bundle.getString(key + "_origin")
                // The toXxxOrNull parsers return null for out-of-range or malformed text, e.g.
                // "300" for Byte.
                result = if (null != value) value.toByteOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Byte")
            }
            Char::class -> {
                val value = bundle.get(key)
                result = if (value is Char) value else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Char")
            }
            Short::class -> {
                val value = bundle.getString(key + "_origin")
                result = if (null != value) value.toShortOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Short")
            }
            Int::class -> {
                val value = bundle.getString(key + "_origin")
                result = if (null != value) value.toIntOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Int")
            }
            Long::class -> {
                val value = bundle.getString(key + "_origin")
                result = if (null != value) value.toLongOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Long")
            }
            Float::class -> {
                val value = bundle.getString(key + "_origin")
                result = if (null != value) value.toFloatOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Float")
            }
            Double::class -> {
                val value = bundle.getString(key + "_origin")
                result = if (null != value) value.toDoubleOrNull() else null
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Double")
            }
            String::class -> {
                val value = bundle.getString(key + "_origin")
                // The String is returned as stored, with no parsing or trimming.
                result = value
                logger.v(TAG, "resolvePrimitiveType :: key = $key, value = $result type is String")
            }
            else -> {
                logger.e(TAG, "resolvePrimitiveType :: type is resolve as basic, but not support by router injector, key = $key, type = $c")
            }
        }
        return result
    }

    /**
     * The injector's RouteType selects where the Bundle comes from, and o is the object being
     * injected.
     */
    override fun <T : Any> getVariable(injection: RouteInjector<*>, o: Any?, key: String, parameterType: Type, parameterClass: KClass<T>, serialization: SerializeType): T? {
        val target = injection.getType()
        var value : Any? = null

        // The else branch returns from getVariable itself, so COMPONENT routes never read a
        // bundle.
        val bundle = when(target) {
          RouteType.FRAGMENT -> {
              (o as? Fragment)?.let {
                  it.arguments
              }
          }
            RouteType.ACTIVITY -> {
                (o as? Activity)?.let {
                    it.intent?.extras
                }
            }
            else -> {
                RouterLogger.getLogger().e(TAG, "getVariable :: resolving[$key] : error, Injector only support Activity and Fragment")
                return null
            }
        }
        // This also covers o not being the expected Activity or Fragment, because the safe cast
        // then makes bundle null.
        if (null == bundle) {
            RouterLogger.getLogger().e(TAG, "getVariable :: resolving[$key] : error, bundle is null")
            return null
        }
        when (serialization) {
            SerializeType.PRIMITIVE -> {
                RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : Primitive")
                value = resolvePrimitiveType(key, bundle, parameterClass)
            }
            SerializeType.JSON -> {
                RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : Json")
                // JSON is read from the plain key, not from the "_origin" key that primitives use.
                value = resolveJsonType<Any>(key, bundle.getString(key), parameterType)
            }
            SerializeType.SERIALIZABLE -> {
                RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : Serializable")
                value = bundle.getSerializable(key)
            }
            SerializeType.PARCELABLE -> {
                RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : Parcelable")
                value = bundle.getParcelable(key)
            }
            SerializeType.PARCELABLE_LIST -> {
                RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : ParcelableList")
                // Only the Parcelable bound is used here; the element types in the list are not
                // checked.
                value = bundle.getParcelableArrayList<android.os.Parcelable>(key)
            }
            SerializeType.AUTO -> {
                // AUTO checks for Bundle first, then primitive or String, and falls back to JSON
                // for every other class.
                if (parameterClass == Bundle::class) {
                    RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : auto resolve to Bundle")
                    value = bundle.getBundle(key)
                } else if (TypeUtil.isPrimitiveOrString(parameterClass.java)) {
                    RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : auto resolve to Primitive")
                    value = resolvePrimitiveType(key, bundle, parameterClass)
                } else {
                    RouterLogger.getLogger().v(TAG, "getVariable :: resolving[$key] : auto resolve to Json")
                    value = resolveJsonType<Any>(key, bundle.getString(key), parameterType)
                }
            }
        }
        RouterLogger.getLogger().v(TAG, "getVariable :: resolved[$key] : value = $value, type = $serialization")
        // T is erased at runtime, so this cast does not check the value's type; it returns
        // whatever the chosen branch produced, or null.
        return value as? T
    }
}
