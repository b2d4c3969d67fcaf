package parameter

import com.obrovan.base.router.route.parameter.SerializeType
import java.io.Serializable
import app.router.RouterLogFacade
import router.GsonUtil
import router.TypeUtil

/**
 * <p>
 * 表示路由过程中待处理的参数
 * </p>
 */
class Parameter {

    private val key: String
    private var value: Any?
    private var type = SerializeType.AUTO
    private val tag: String = Parameter::class.java.simpleName
    private var resolvedValue: String? = null

    /**
     * Creates a parameter and resolves it according to its type
     *
     * @param _key   param key
     * @param value param value
     * @param _type  param type, developers can specify by themselves, @see [SerializeType]
     */
    constructor(_key: String, value: Any?, _type: SerializeType = SerializeType.AUTO) {
        key = _key
        this.value = value
        type = _type
        // Runs before resolution, so toString shows value=null here.
        RouterLogFacade.getLogger().verbose(tag, "init :: $this")
        // Each resolver may overwrite type. If a requested resolver rejects the value (for example
        // SERIALIZABLE for a non-Serializable value), type stays as requested and resolvedValue
        // stays null.
        when (type) {
            SerializeType.AUTO -> resolveAuto()
            SerializeType.PRIMITIVE -> resolveBasicType()
            SerializeType.JSON -> resolveJsonType()
            SerializeType.SERIALIZABLE -> resolveSerializableType()
            SerializeType.PARCELABLE -> resolveParcelableType()
            SerializeType.PARCELABLE_LIST -> resolveParcelableListType()
            else -> {}
        }
    }

    /**
     * Afterwards type is always PRIMITIVE or JSON, because resolveJsonType never fails.
     */
    fun resolveAuto() {
        RouterLogFacade.getLogger().verbose(tag, "autoResolveType :: $key")
        // There are two situations: basic type and JSON
        if (!resolveBasicType()) {
            resolveJsonType()
        }
    }

    val keyName: String
        /**
         * Get param name
         *
         * @return key of parameter
         */
        get() = key


    /**
     * Get resolved value
     *
     * @return value of parameter
     */
    fun getResolvedText(): String? {
        return resolvedValue
    }

    /**
     * Get unprocessed value
     *
     * @return raw value
     */
    fun getValue(): Any? {
        return value
    }

    /**
     * Get field 'key'
     */
    fun getKey(): String {
        return key
    }

    /**
     * Get field 'value'
     */
    fun getRawValue(): Any? {
        return value
    }

    /**
     * Get field 'type'
     */
    fun getType(): SerializeType {
        return type
    }

    /**
     * Get result of serialization
     */
    fun getResolvedValue(): String? {
        return resolvedValue
    }

    /**
     * Use json to process value
     */
    fun resolveJsonType(): Boolean {
        type = SerializeType.JSON
        // A null value still switches type to JSON and returns true, but leaves resolvedValue
        // null.
        resolvedValue = value?.let { GsonUtil.toJson(it) }
        RouterLogFacade.getLogger().verbose(
            tag,
            "resolveJsonType :: key = " + key + ", value = " + getResolvedValue()
        )
        return true
    }

    /**
     * Processing List <Parcelable> type data
     *
     */
    fun resolveParcelableListType(): Boolean {
        // Only the raw value is handled here; resolvedValue is never set on this path.
        if (value is List<*>) {
            type = SerializeType.PARCELABLE_LIST
            RouterLogFacade.getLogger().verbose(
                tag,
                "resolveParcelableArrayListType :: key = " + key + ", value = " + getResolvedValue()
            )
            if (value !is ArrayList<*>) {
                // A List that is not an ArrayList is replaced by an ArrayList copy, so getValue
                // and getRawValue return the copy from then on.
                value = java.util.ArrayList((value as? List<*>) ?: emptyList<Any?>())
                RouterLogFacade.getLogger().verbose(
                    tag,
                    "resolveParcelableArrayListType :: wrap with array list key = " + key + ", value = " + getResolvedValue()
                )
            }
            return true
        }
        return false
    }

    /**
     * Parcelable type processing
     *
     */
    fun resolveParcelableType(): Boolean {
        // Any non-Serializable value is accepted, including null, which therefore becomes
        // PARCELABLE.
        if (value !is Serializable) {
            RouterLogFacade.getLogger().verbose(
                tag,
                "resolveParcelableType :: key = " + key + ", value = " + getResolvedValue()
            )
            type = SerializeType.PARCELABLE
            return true
        }
        return false
    }

    /**
     * Process the basic data type: if the value is a basic data type or its boxed type,
     * its string form is used as the resolved value.
     *
     */
    fun resolveBasicType(): Boolean {
        RouterLogFacade.getLogger().verbose(tag, "autoResolveType :: $key")
        if (TypeUtil.isBoxedPrimitive(value)) {
            type = SerializeType.PRIMITIVE
            // For example, Int 42 resolves to "42".
            resolvedValue = value.toString()
            RouterLogFacade.getLogger().verbose(
                tag,
                "resolveBasicType :: key = " + key + ", value = " + getResolvedValue()
            )
            return true
        }
        return false
    }

    /**
     * Use java to process serializable data
     *
     */
    fun resolveSerializableType(): Boolean {
        // A null value fails this check and returns false.
        if (value is Serializable) {
            type = SerializeType.SERIALIZABLE
            RouterLogFacade.getLogger().verbose(
                tag,
                "resolveSerializableType :: key = " + key + ", value = " + getResolvedValue()
            )
            return true
        }
        return false
    }

    override fun toString(): String {
        // Shows the resolved text, not the raw value.
        return "Parameter(key=" + getKey() + ",value=" + getResolvedText() + ",type=" + type + ")"
    }
}
