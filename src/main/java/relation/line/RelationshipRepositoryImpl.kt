/*
 * Delegates relation fetching to the injected data source and resolves left-line ids from static
 * per-category image configs. getRelationLeftLineIds maps each relation through
 * getRelationshipImgConfig to relationCompleteLeftLine, so its output keeps the input's length and
 * order.
 */
package relation.line

import com.obrovan.core.liveroom.repo.bean.FriendRelationshipBean.RelationCategory
import com.obrovan.core.liveroom.ui.mirator.repo.bean.RelationshipImgConfig
import common.Pair2
import member.relation.MemberRelation
import mirator.RelationshipImgConfigs
import mirator.RelationshipRepository as RelationShipServerDataSource

class RelationshipRepositoryImpl(val relationShipServerDataSource: RelationShipServerDataSource) : RelationshipRepository {
    override suspend fun fetchMemberRelations(targets: List<Pair2<String, String>>): List<MemberRelation> {
        // Passes the targets through unchanged to fetchRelationLines.
        return relationShipServerDataSource.fetchRelationLines(targets)
    }

    override fun getRelationLeftLineIds(memberRelations: List<MemberRelation?>): List<Int?> {
        return memberRelations.map {
            // A null relation, an unmatched category or a missing map entry gives null at that
            // index, so two inputs with the second null give two outputs with the second null.
            it?.let { relation -> getRelationshipImgConfig(relation.category, relation.highLevel) }?.relationCompleteLeftLine
        }
    }

    // Each category's configs are keyed by whether the relation is high level.
    fun getRelationshipImgConfig(category: Int?, highLevel: Boolean?): RelationshipImgConfig? {
        // A category matching none of the four RelationCategory values returns null.
        return when (category) {
            RelationCategory.CP.category -> {
                // Null and false highLevel both select the false entry, so only an explicit true
                // picks the high-level config.
                if (highLevel == true) RelationshipImgConfigs.getCpConfigs()[true] else RelationshipImgConfigs.getCpConfigs()[false]
            }
            RelationCategory.CONFIDANT.category -> {
                // CONFIDANT reads from the soulmate config map.
                if (highLevel == true) RelationshipImgConfigs.getSoulmateConfigs()[true] else RelationshipImgConfigs.getSoulmateConfigs()[false]
            }
            RelationCategory.BROTHER.category -> {
                if (highLevel == true) RelationshipImgConfigs.getBrotherConfigs()[true] else RelationshipImgConfigs.getBrotherConfigs()[false]
            }
            RelationCategory.BESTIE.category -> {
                if (highLevel == true) RelationshipImgConfigs.getBestieConfigs()[true] else RelationshipImgConfigs.getBestieConfigs()[false]
            }
            else -> null
        }
    }
}
