/*
 * Declares the member-info repository: refreshing one's own info remotely with or without a
 * callback, fetching another user by uid, and reading the locally cached own info synchronously.
 */
package app.memberinfo.repo

import com.obrovan.data.member_info.bean.MemberBean

interface MemberInfoRepo {
    /**
     * 调用远程接口进行拉取用户信息，并保存到本地，还有请求成功不成功都要调用到回调方法
     */
    fun updateMyInfo2(callback: ((Boolean, String?, MemberBean?) -> Unit)?)

    /**
     * 调用远程接口拉取其他人的信息，这里的结果是远程返回的结果，所以要放在回调中！
     */
    fun getUserInfo3(uid: String, callback: (Boolean, String?, MemberBean?) -> Unit)


    /**
     * 拉取自己的个人信息并保存到本地，没有回调
     */
    fun fetch()


    /**
     * 读取本地缓存中自己的个人信息，没有则返回 null（未登录或者还没有拉取）
     */
    fun getMyInfo3(): MemberBean?
}
