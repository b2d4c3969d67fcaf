/*
 * Mutable settings holder for effect resources: two string fields and three switches, with
 * preDownloadRes the only switch on by default.
 */
package resource

class EffectResourceConfig {
    var newRegister = ""
    var install = ""
    var deleteHistoryZipsOpen = false
    var deleteZipOpen = false
    var preDownloadRes = true

    /**
     * Labels carry an is prefix that the property names lack.
     */
    override fun toString(): String {
        return "EffectResourceConfig(isNewRegister=$newRegister,isInstall=$install,isDeleteHistoryZipsOpen=$deleteHistoryZipsOpen," +
                "isDeleteZipOpen=$deleteZipOpen,isPreDownloadRes=$preDownloadRes)"
    }
}
