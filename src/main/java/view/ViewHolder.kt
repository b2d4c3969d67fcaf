package view

import android.view.View

/**
 * 使用指定的[View]作为[ViewSource]。
 *
 * @property view 提供UI资源的[View]对象。
 */
class ViewHolder(@JvmField val view: View) : ViewSource
