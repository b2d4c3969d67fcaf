package relation.line

import com.obrovan.core.liveroom.repo.bean.FriendRelationshipBean.RelationCategory
import com.obrovan.core.liveroom.ui.mirator.repo.bean.MiraTorImgConfig
import common.Pair2
import member.relation.MemberRelation
import mirator.MiraTorImgConfigs
import mirator.MiraTorRepository as RelationShipServerDataSource

class MiraTorRepositoryImpl(val relationShipServerDataSource: RelationShipServerDataSource) : MiraTorRepository {
    override suspend fun fetchMemberRelations(targets: List<Pair2<String, String>>): List<MemberRelation> {
        return relationShipServerDataSource.fetchRelationLines(targets)
    }

    override fun getRelationLeftLineIds(memberRelations: List<MemberRelation?>): List<Int?> {
        return memberRelations.map {
            // A null relation or one without a matching config yields null at its index, so output
            // keeps input size and order.
            it?.let { relation -> getMiraTorImgConfig(relation.category, relation.highLevel) }?.relationCompleteLeftLine
        }
    }

    // Each category's configs are keyed by whether the relation is high level.
    fun getMiraTorImgConfig(category: Int?, highLevel: Boolean?): MiraTorImgConfig? {
        // A null or unrecognised category returns null, leaving that relation without a line
        // config.
        return when (category) {
            RelationCategory.CP.category -> {
                // A null highLevel is treated as false and gets the non-high-level config; the
                // same rule applies to every category below.
                if (highLevel == true) MiraTorImgConfigs.getCpConfigs()[true] else MiraTorImgConfigs.getCpConfigs()[false]
            }
            RelationCategory.CONFIDANT.category -> {
                if (highLevel == true) MiraTorImgConfigs.getSoulmateConfigs()[true] else MiraTorImgConfigs.getSoulmateConfigs()[false]
            }
            RelationCategory.BROTHER.category -> {
                if (highLevel == true) MiraTorImgConfigs.getBrotherConfigs()[true] else MiraTorImgConfigs.getBrotherConfigs()[false]
            }
            RelationCategory.BESTIE.category -> {
                if (highLevel == true) MiraTorImgConfigs.getBestieConfigs()[true] else MiraTorImgConfigs.getBestieConfigs()[false]
            }
            else -> null
        }
    }
}
