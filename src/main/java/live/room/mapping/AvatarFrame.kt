package live.room.mapping

import com.obrovan.data.live.datasource.server.response.SpecialEffectResponse

/**
 * 检查特效是否有一个有效的 gift_id（即不为 null 且大于 0）。
 *
 * @receiver SpecialEffectResponse? - 待检查的 SpecialEffectResponse 对象，允许为空。
 * @return Boolean - 如果对象和 gift_id 非空且 gift_id 大于 0，则返回 true；否则返回 false。
 */
fun SpecialEffectResponse?.hasValidGiftId(): Boolean =
    this != null && this.gift_id != null && (this.gift_id
        ?: 0) > 0
