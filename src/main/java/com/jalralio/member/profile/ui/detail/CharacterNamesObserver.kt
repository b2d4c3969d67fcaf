/*
 * Collects the view model's character names into a HonorTagsCollector, so they are bound through
 * the activity as honor tags.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class CharacterNamesObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getCharacterNames().collect(
            collector = HonorTagsCollector(activity)
        )
    }
}
