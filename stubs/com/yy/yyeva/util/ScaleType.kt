// Stand-in for YY EVA's scale types (com.yy.yyeva), which no registry serves.
package com.yy.yyeva.util

enum class ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
