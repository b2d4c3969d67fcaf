package moment.share

/**
 * 分享相关的数据仓库接口。
 */
interface ShareRepo {

    /**
     * 向服务器上报一次分享，返回是否成功。
     */
    suspend fun doShare(momentId: String, type: Int): Boolean
}
