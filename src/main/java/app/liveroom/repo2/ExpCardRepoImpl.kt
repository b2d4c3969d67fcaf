/*
 * Holds three state flows: an experience card wrapper and a card, both starting at null, and a
 * card count starting at 0. Of the three, only the count is exposed, as a read-only StateFlow
 * through getOnlineCountFlow.
 */
package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.ExperienceCard
import com.obrovan.core.liveroom.repo.bean.ExperienceCardWrapper
import datasource.VaultSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * getOnlineCountFlow exposes the experience card count, which starts at 0.
 */
class ExpCardRepoImpl (private val expCardDataSource: VaultSource) : OnlineCountRepo {
    private val cardWrapperState = MutableStateFlow<ExperienceCardWrapper?>(null)
    private val cardWrapperFlow = cardWrapperState

    private val cardState = MutableStateFlow<ExperienceCard?>(null)
    private val cardFlow = cardState

    private val cardCountState = MutableStateFlow<Int>(0)
    private val cardCountFlow = cardCountState

    override fun getOnlineCountFlow(): StateFlow<Int> = cardCountFlow
}
