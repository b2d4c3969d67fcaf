package app.model3

import app.base.BaseEvent

/**
 * @param assetsName 本地assets内资源路径
 */
class ResourceRef(val url: String = "", val assetsName: String = "", val cacheable: Boolean = true): BaseEvent()
