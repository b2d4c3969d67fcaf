/*
 * Contract for reading, refreshing and clearing cached translations.
 */
package translate

import com.jalralio.data.translation.bean.TranslationBean

interface TranslateService {
    fun getTranslation(): TranslationBean?
    fun updateTranslation()
    fun reset()
}
