/*
 * Gson adapter that reads a JSON boolean, number or string into a nullable Boolean and writes a
 * Boolean, or JSON null, back out.
 */
package com.obrovan.base.util.utils.json

import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * {@link Boolean} 类型解析
 *
 */
@Keep
class JsonBooleanAdapter:TypeAdapter<Boolean?>() {
    override fun read(jsonReader: JsonReader): Boolean? = when(jsonReader.peek()){
        JsonToken.BOOLEAN -> jsonReader.nextBoolean()
        // Any integer above zero counts as true, so 2 gives true, while 0 or -1 give false.
        JsonToken.NUMBER -> jsonReader.nextInt() > 0
        JsonToken.STRING -> jsonReader.nextString().toBoolean()
        else -> null
    }
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null){
            out.nullValue()
        }else{
            out.value(value)
        }
    }
}
