/*
 * Groups the image resources for four relationship types: CP, bestie, soulmate and brother. Each
 * type has a map with exactly two entries. The false key points to the RES_*_MALE_* constants and
 * the true key to the RES_*_FEMALE_* constants. Each RelationshipImgConfig takes four resource
 * constants (enable, enable text, disable, disable text) followed by a label string. The label is
 * the same under both keys.
 */
package mirator

import com.obrovan.core.liveroom.ui.mirator.repo.bean.RelationshipImgConfig
import res.LuckyGoldResources

object RelationshipImgConfigs {
    /**
     * For example, looking up cpImgConfigs[true] gives the FEMALE CP resources, and any key absent
     * from the map gives null. Only true and false exist here, so a non-null Boolean always finds
     * an entry.
     */
    val cpImgConfigs = mapOf(
        false to RelationshipImgConfig(
            LuckyGoldResources.RES_CP_MALE_ENABLE,
            LuckyGoldResources.RES_CP_MALE_ENABLE_TEXT,
            LuckyGoldResources.RES_CP_MALE_DISABLE,
            LuckyGoldResources.RES_CP_MALE_DISABLE_TEXT,
            "CP"
        ),
        true to RelationshipImgConfig(
            LuckyGoldResources.RES_CP_FEMALE_ENABLE,
            LuckyGoldResources.RES_CP_FEMALE_ENABLE_TEXT,
            LuckyGoldResources.RES_CP_FEMALE_DISABLE,
            LuckyGoldResources.RES_CP_FEMALE_DISABLE_TEXT,
            "CP"
        )
    )

    val bestieImgConfigs = mapOf(
        false to RelationshipImgConfig(
            LuckyGoldResources.RES_BESTIE_MALE_ENABLE,
            LuckyGoldResources.RES_BESTIE_MALE_ENABLE_TEXT,
            LuckyGoldResources.RES_BESTIE_MALE_DISABLE,
            LuckyGoldResources.RES_BESTIE_MALE_DISABLE_TEXT,
            "闺蜜"
        ),
        true to RelationshipImgConfig(
            LuckyGoldResources.RES_BESTIE_FEMALE_ENABLE,
            LuckyGoldResources.RES_BESTIE_FEMALE_ENABLE_TEXT,
            LuckyGoldResources.RES_BESTIE_FEMALE_DISABLE,
            LuckyGoldResources.RES_BESTIE_FEMALE_DISABLE_TEXT,
            "闺蜜"
        )
    )

    val soulmateImgConfigs = mapOf(
        false to RelationshipImgConfig(
            LuckyGoldResources.RES_SOULMATE_MALE_ENABLE,
            LuckyGoldResources.RES_SOULMATE_MALE_ENABLE_TEXT,
            LuckyGoldResources.RES_SOULMATE_MALE_DISABLE,
            LuckyGoldResources.RES_SOULMATE_MALE_DISABLE_TEXT,
            "知己"
        )
        ,
        true to RelationshipImgConfig(
            LuckyGoldResources.RES_SOULMATE_FEMALE_ENABLE,
            LuckyGoldResources.RES_SOULMATE_FEMALE_ENABLE_TEXT,
            LuckyGoldResources.RES_SOULMATE_FEMALE_DISABLE,
            LuckyGoldResources.RES_SOULMATE_FEMALE_DISABLE_TEXT,
            "知己"
        )
    )

    val brotherImgConfigs = mapOf(
        false to RelationshipImgConfig(
            LuckyGoldResources.RES_BROTHER_MALE_ENABLE,
            LuckyGoldResources.RES_BROTHER_MALE_ENABLE_TEXT,
            LuckyGoldResources.RES_BROTHER_MALE_DISABLE,
            LuckyGoldResources.RES_BROTHER_MALE_DISABLE_TEXT,
            "兄弟"
        )
        ,
        true to RelationshipImgConfig(
            LuckyGoldResources.RES_BROTHER_FEMALE_ENABLE,
            LuckyGoldResources.RES_BROTHER_FEMALE_ENABLE_TEXT,
            LuckyGoldResources.RES_BROTHER_FEMALE_DISABLE,
            LuckyGoldResources.RES_BROTHER_FEMALE_DISABLE_TEXT,
            "兄弟"
        )
    )

    /**
     * Each getter returns the same map instance as its matching property rather than building a
     * new one. Every caller therefore shares one read-only map.
     */
    fun getCpConfigs() = cpImgConfigs
    fun getBestieConfigs() = bestieImgConfigs
    fun getSoulmateConfigs() = soulmateImgConfigs
    fun getBrotherConfigs() = brotherImgConfigs
}
