package translation

import com.jalralio.data.translation.bean.TranslationBean

data class TranslationState(
    val language: String,
    val source: String,
    val data: TranslationBean
) {
    /**
     * Prints only the data's version and entry count, not the translations themselves.
     */
    override fun toString(): String =
        "TranslationState(language='$language', source='$source', data=(version=${data.version}, length=${data.translation.size}))"
}
