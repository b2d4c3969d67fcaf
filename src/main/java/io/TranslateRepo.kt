/*
 * Declares suspending calls that return a language's translation table, or null, and refresh it.
 */
package io

import translation.TranslationState

interface TranslateRepo {

    /**
     * 获取翻译表
     */
    suspend fun getTranslate(language: String): TranslationState?

    /**
     * 更新指定语言的翻译表
     */
    suspend fun updateTranslate(language: String): TranslationState?
}
