/*
 * Holds analytics context for the business side: a sorted, duplicate-free set of role strings and
 * an insertion-ordered map from scene key to value, each read back as one comma-joined string.
 * Every mutating call logs through AnalyticsLogger before it changes state.
 */
package com.obrovan.apm.core.tools.scence

import android.util.Log
import text.isNullOrEmpty
import logging.AnalyticsLogger
import java.util.Collections
import java.util.LinkedHashMap

/**
 *  业务侧的方法 ：1. 记录角色信息  2.标记所处场景信息
 **/
class SceneServiceImpl : ISceneService {
    private val TAG = SceneServiceImpl::class.java.simpleName

    /**
     * Kept in natural string order, so adding "b" then "a" makes getMemberRole return "a,b";
     * adding a role twice keeps one copy.
     */
    private val memberRoleSet = sortedSetOf<String>()

    // 使用LinkedHashMap保证插入顺序
    private val scenarioMap = Collections.synchronizedMap(LinkedHashMap<String, String>())

    override fun setMemberRole(role: String) {
        AnalyticsLogger.getInstance()
            .v(TAG, "setMemberRole: $role,memberRoleSet=${memberRoleSet.joinToString(",")}")
        memberRoleSet.add(role)
    }

    override fun resetMemberRole() {
        AnalyticsLogger.getInstance()
            .v(TAG, "resetMemberRole")
        memberRoleSet.clear()
    }

    override fun getMemberRole(): String {
        return memberRoleSet.joinToString(",")
    }

    override fun enterScene(sceneKey: String, sceneValue: String, isStackable: Boolean) {
        AnalyticsLogger.getInstance()
            .v(TAG, "enterScene: sceneKey:$sceneKey, sceneValue:$sceneValue, isStackable:$isStackable")
        if (!isStackable) {
            //不可叠加
            scenarioMap[sceneKey] = sceneValue
            return
        }
        //可叠加
        scenarioMap[sceneKey] = if (!scenarioMap[sceneKey].isNullOrEmpty()) {
            scenarioMap[sceneKey].toString() + "," + sceneValue
        } else {
            sceneValue
        }
    }

    override fun exitScene(sceneKey: String) {
        AnalyticsLogger.getInstance()
            .v(TAG, "exitScene: $sceneKey ${Log.getStackTraceString(Exception())}")
        scenarioMap.remove(sceneKey)
    }

    override fun getSceneValue(): String {
        // Values join in the order their keys were first inserted; overwriting a key keeps its
        // place.
        return scenarioMap.values.joinToString(",")
    }
}
