/*
 * Holds one ranked PK participant for display: identity, score text, team, champion flag, badge
 * level and visual extras. Equality covers every field. The shared diffCallback lets a
 * RecyclerView adapter compare old and new ranking snapshots through that equality.
 */
package live.pk

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.obrovan.data.live.datasource.server.response.MemberSpecialEffectResponse
import com.jalralio.data.bean.EffectBean

class PkRankBean(
    val id: String,
    val avatarUrl: String,
    val pkScore: String,
    val nickname: String,
    var teamName: String? = null, //战队名称
    var isChampion: Boolean = false,
    var tagLevel: Int = 1,
    var effect: EffectBean? = null,
    var nationFlag: String? = null,// 国旗
    var specialEffect: MemberSpecialEffectResponse? = null,
) {

    companion object {
        /**
         * Both checks use full equality, not the id. A participant whose score changes therefore
         * counts as a different item rather than the same item with new contents, and DiffUtil
         * reports a removal plus an insertion instead of a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PkRankBean>() {
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(
                oldItem: PkRankBean,
                newItem: PkRankBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PkRankBean,
                newItem: PkRankBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Compares all ten fields, including vars such as isChampion and effect, so reassigning one
     * changes equality with an earlier snapshot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkRankBean) return false

        if (id != other.id) return false
        if (avatarUrl != other.avatarUrl) return false
        if (pkScore != other.pkScore) return false
        if (nickname != other.nickname) return false
        if (teamName != other.teamName) return false
        if (isChampion != other.isChampion) return false
        if (tagLevel != other.tagLevel) return false
        if (effect != other.effect) return false
        if (nationFlag != other.nationFlag) return false
        if (specialEffect != other.specialEffect) return false

        return true
    }

    /**
     * Mirrors equals field for field, so equal beans hash alike. Each null optional field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + pkScore.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + isChampion.hashCode()
        result = 31 * result + tagLevel.hashCode()
        result = 31 * result + (effect?.hashCode() ?: 0)
        result = 31 * result + (nationFlag?.hashCode() ?: 0)
        result = 31 * result + (specialEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PkRankBean(id=$id, avatarUrl=$avatarUrl, pkScore=$pkScore, nickname=$nickname, teamName=$teamName, isChampion=$isChampion, tagLevel=$tagLevel, effect=$effect, nationFlag=$nationFlag, specialEffect=$specialEffect)"
    }
}
