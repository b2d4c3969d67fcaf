/*
 * Models the gift bag as a closed set of states, each with enabled and visible flags and a
 * getGiftBags answer. copy changes only the flags and keeps the variant's bag list, so callers can
 * toggle visibility without fetching again. EmptyState and LoadedState copy into their own kind,
 * but a RefreshedState copy becomes a LoadedState.
 */
package app.gift.model

import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean

sealed class GiftBagState(val enabled: Boolean, val visible: Boolean = false) {

    /**
     * 从未设置或者拉取过是否存在礼包信息
     */
    object UnsetState : GiftBagState(false) {
        override fun getGiftBags(): List<GiftBagBean> {
            return emptyList()
        }

        override fun copy(enabled: Boolean, visible: Boolean): GiftBagState {
            // Returns the singleton unchanged, so enabled and visible stay false whatever is
            // passed.
            return this
        }
    }

    /**
     * 从历史状态中恢复
     */
    class LoadedState(enabled: Boolean, val giftBagInfos: List<GiftBagBean>, visible: Boolean) :
        GiftBagState(enabled, visible) {
        override fun getGiftBags(): List<GiftBagBean> {
            return giftBagInfos
        }

        override fun copy(enabled: Boolean, visible: Boolean): GiftBagState {
            return LoadedState(enabled, giftBagInfos, visible)
        }
    }

    /**
     * 新获得的礼包信息
     */
    class RefreshedState(enabled: Boolean, val giftBagInfos: List<GiftBagBean>, visible: Boolean) :
        GiftBagState(enabled, visible) {
        override fun getGiftBags(): List<GiftBagBean> {
            return giftBagInfos
        }

        override fun copy(enabled: Boolean, visible: Boolean): GiftBagState {
            // Becomes a LoadedState, so a copied state no longer reads as newly fetched.
            return LoadedState(enabled, giftBagInfos, visible)
        }
    }

    /**
     * 没有礼包信息
     */
    class EmptyState(enabled: Boolean, visible: Boolean) : GiftBagState(enabled, visible) {
        override fun getGiftBags(): List<GiftBagBean> {
            return emptyList()
        }

        override fun copy(enabled: Boolean, visible: Boolean): GiftBagState {
            return EmptyState(enabled, visible)
        }
    }

    abstract fun copy(enabled: Boolean, visible: Boolean): GiftBagState

    abstract fun getGiftBags(): List<GiftBagBean>
}
