/*
 * Mutable record of a family's id, name, member count, avatar, medal and background URLs, plus
 * background start and end colors as nullable strings.
 */
package app.model

data class FamilyInfoBean(
    var id: Int,
    var name: String?,
    var avatarUrl: String?,
    var memberCount: Int,
    var medalUrl: String?,
    var backgroundUrl: String?,
    var backgroundStartColor: String?,
    var backgroundEndColor: String?,
) {

}
