/*
 * Gives serializable beans a toString that renders them as JSON, returning an empty string when
 * serialization throws.
 */
package json

import com.obrovan.base.util.utils.JsonUtil
import java.io.Serializable

open class JsonBean : Serializable {

    override fun toString(): String {
        return try {
            JsonUtil.toJson(this)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            ""
        }
    }

}
