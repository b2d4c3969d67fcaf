// Stand-in for YY EVA's animation listener (com.yy.yyeva), which no registry serves.
package com.yy.yyeva.inter

import com.yy.yyeva.EvaAnimConfig

interface IEvaAnimListener {
    fun onVideoStart()

    fun onVideoRestart()

    fun onVideoRender(frameIndex: Int, config: EvaAnimConfig?)

    fun onVideoComplete(lastFrame: Boolean)

    fun onVideoDestroy()

    fun onFailed(errorType: Int, errorMsg: String?)
}
