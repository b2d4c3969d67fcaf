package member.privileges

/**
 * 开通会员特权框架配置项
 */
object MemberPrivilegesModules {

    /**
     * Only this subproject's configuration items belong here, never another module's.
     */
    val modules = arrayOf(
        //注意： 这里必须只配置子项目中的配置项， 不可配置其他 module 中的配置

        /**
         * 开通会员特权框架 注意这里必须只配置子项目中的配置项， 不可配置其他 module 中的配置
         */
        memberPrivilegesModule
    )
}
