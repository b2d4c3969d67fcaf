/*
 * Names why a file is downloaded, with each case carrying its string code in reasonCode.
 */
package com.obrovan.core.effect.file.bean

/**
 *  下载原因
 */
enum class DownLoadReason(var reasonCode: String) {
    UNKOWN("unknown"),
    EXCEPTION("exception"),
    URLEMPTY("url_is_empty"),
    NOZIPLOCAL("not_exist"),
    RESUPDATE("res_update"),
    FORCEDOWN("fore_download");
}
