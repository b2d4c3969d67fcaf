package serialization

import com.google.gson.annotations.Expose

/** Gson's Expose annotation under the name these beans use. */
typealias JsonExpose = Expose
