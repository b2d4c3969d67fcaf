package reflection

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GenericTypes {
    /** The generic type raw<args>, e.g. parameterize(List::class.java, String::class.java) is List<String>. */
    fun parameterize(raw: Class<*>, vararg args: Type): Type = TypeToken.getParameterized(raw, *args).type
}
