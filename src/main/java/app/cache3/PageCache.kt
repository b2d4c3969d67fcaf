package app.cache3

import app.im.CustomMessage
import app.im.ImMessage
import app.room.operation.MessageOperation
import app.room.operation.RoomOperation
import kotlinx.coroutines.flow.StateFlow as K_2
import kotlinx.coroutines.flow.Flow as f_2

/**
 * 自定义消息缓存接口
 * 
 */
interface PageCache {
    
    /**
     * 保存消息
     * @param uniqueFlag 消息唯一标识
     * @param message 消息内容
     */
    fun savePage(uniqueFlag: String, message: String)
    
    /**
     * 读取消息状态流
     */
    fun observePages(): K_2<MessageOperation>

    /**
     * 删除消息
     * @param uniqueFlag 消息唯一标识
     */
    fun removePage(uniqueFlag: String)
    
    /**
     * 清空
     */
    fun clear()

    /**
     * 读取消息流
     */
    val pages: f_2<RoomOperation>

    /**自定义消息*/
    val aliases: f_2<CustomMessage>

    /*
    * 简化消息
    * */
    val aliasFlow: f_2<ImMessage>

}
