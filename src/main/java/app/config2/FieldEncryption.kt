/*
 * Lists the fields and APIs that field encryption covers, with a key/IV pair and an on switch that
 * starts off; all five members take part in equals and hashCode.
 */
package app.config2

class FieldEncryption(
    val fields: List<String> = emptyList(),
    val enablePlainTextField: Boolean = true,
    val supportApi: List<String> = emptyList(),
    val keyIv: AesKeyIv = AesKeyIv("", ""),
    var enable: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FieldEncryption

        if (fields != other.fields) return false
        if (enablePlainTextField != other.enablePlainTextField) return false
        if (supportApi != other.supportApi) return false
        if (keyIv != other.keyIv) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fields.hashCode()
        result = 31 * result + (if (enablePlainTextField) 1 else 0)
        result = 31 * result + supportApi.hashCode()
        result = 31 * result + keyIv.hashCode()
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FieldEncryption(fields=$fields, enablePlainTextField=$enablePlainTextField, supportApi=$supportApi, keyIv=$keyIv, enable=$enable)"
    }
}
