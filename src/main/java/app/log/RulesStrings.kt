/*
 * Gives Java the six ranking rule string ids, numbered 1 to 6, as static fields through @JvmField.
 */
package app.log

import com.melnetia.jalralio.R

/** The ranking rules (PostRankRulesDialog); their resources: res/values/moment-publish.xml. */
object RulesStrings {
    /**
     * Each field holds only a resource id; the text comes from a Resources lookup when shown.
     */
    @JvmField val post_rank_rule_1: Int = R.string.post_rank_rule_1
    @JvmField val post_rank_rule_2: Int = R.string.post_rank_rule_2
    @JvmField val post_rank_rule_3: Int = R.string.post_rank_rule_3
    @JvmField val post_rank_rule_4: Int = R.string.post_rank_rule_4
    @JvmField val post_rank_rule_5: Int = R.string.post_rank_rule_5
    @JvmField val post_rank_rule_6: Int = R.string.post_rank_rule_6
}
