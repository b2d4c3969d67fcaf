/*
 * Immutable holder for optional dialog text and two button labels, with a closeGame flag that
 * defaults to false.
 */
package com.obrovan.core.liveroom.repo.bean

data class ExitGameDialogInfo(
    val content: String? = null,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val closeGame: Boolean = false
)
