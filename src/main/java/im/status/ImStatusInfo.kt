/*
 * Holds the current IM status code and a message describing it.
 */
package im.status

import com.obrovan.core.im.common.enums.ImStatusCode

class ImStatusInfo {
    /**
     * 当前Im状态码
     */
    var statusCode: ImStatusCode? = null

    /**
     * 针对当前的状态码的内容
     */
    var message: String? = null

}
