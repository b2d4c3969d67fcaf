package com.obrovan.base.router.constant

/**
 *  Concreate implement of Route element
 */
enum class RouteType(val value: Int) {

    ACTIVITY(0),

    FRAGMENT(1),

    /**
     * AndroidInjector resolves only ACTIVITY and FRAGMENT; for COMPONENT it returns null.
     */
    COMPONENT(2);

    companion object
}
