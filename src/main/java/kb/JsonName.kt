package kb

import com.google.gson.annotations.SerializedName

/** Gson's field-name annotation under the name these beans use. */
typealias JsonName = SerializedName
