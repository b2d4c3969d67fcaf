// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh), which no registry serves here:
// how a header or footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant

enum class SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
