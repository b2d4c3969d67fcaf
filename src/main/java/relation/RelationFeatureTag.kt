/*
 * Holds one shared Logger tagged for the member relation feature.
 */
package relation

import app.log4.LogFacade
import app.log4.Logger

// 成员关系功能的日志
internal object RelationFeatureTag {
    val feature: Logger = LogFacade.forTag("feature:member:relation")
}
