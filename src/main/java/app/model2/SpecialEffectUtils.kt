package app.model2

import com.jalralio.feature.foundation.bean.SpecialEffectBean

object SpecialEffectUtils {

    /**
     * 是否有礼物特效信息
     * @return true: 有礼物特效, false: 没有礼物特效
     */
    @JvmStatic
    fun isGiftEffect(bean: SpecialEffectBean?): Boolean {
        // A null gift_id counts as 0, so only a positive id means a gift effect.
        return bean != null && bean.gift_id ?: 0 > 0
    }
}
