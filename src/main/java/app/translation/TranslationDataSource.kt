/*
 * Common contract for translation sources: save a state, or fetch one by language, or null if none
 * is available.
 */
package app.translation

import translation.TranslationState

interface TranslationDataSource {

    suspend fun saveTranslation(state: TranslationState)

    suspend fun getTranslation(language: String): TranslationState?
}
