/*
 * Draws a circular progress ring in Compose. The current value of progressFlow is collected, eased
 * toward with a 500 ms tween, and drawn as a colored arc over a full background circle. The Canvas
 * reads the animated value on every frame, so the arc grows smoothly rather than jumping. Sizes
 * are dp integers converted to pixels inside the Canvas.
 */
package member.mine.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow

/**
 * 通用进度条组件
 * @param progressFlow 用于收集进度的StateFlow
 * @param diameter 进度条直径（单位：dp）
 * @param trackWidth 背景轨道宽度（单位：dp）
 * @param progressWidth 进度条宽度（单位：dp）
 * @param progressColor 进度条颜色（默认：0xFFFE667F）
 * @param trackColor 背景轨道颜色（默认：0xFFF9F9F9）
 */
@Composable
fun MineCustomProgress(
    progressFlow: StateFlow<Float>,
    diameter: Int = 120,
    trackWidth: Int = 12,
    progressWidth: Int = 6,
    progressColor: Long = 0xFFFE667F,
    trackColor: Long = 0xFFF9F9F9
) {

    // collectAsState recomposes on each new flow value. That value seeds the remembered Animatable
    // only on first composition and keys the LaunchedEffect, so a new value cancels any running
    // animation and starts another.
    val progress = progressFlow.collectAsState().value

    // 定义动画状态，初始值为当前进度
    val animation = remember { Animatable(progress) }

    // 使用 LaunchedEffect 来处理动画的逻辑
    LaunchedEffect(progress) {
        // 如果目标进度有变化，则进行动画过渡
        if (progress != animation.targetValue) {
            // Animates from the arc's current position to the new value over 500 ms. The guard
            // skips the call when that value is already the target.
            animation.animateTo(
                targetValue = progress,
                animationSpec = tween(
                    durationMillis = 500
                )
            )
        }
    }

    // The arc's box is inset by half the track width, so its stroke is centered on the track's
    // circle. With the defaults of 120dp and 12dp both have a radius of 54dp, and the 6dp arc sits
    // in the middle of the 12dp track. The sweep starts at -90 degrees, the top, and covers 360
    // times the animated value, so 0.25 draws a quarter turn clockwise.
    Canvas(modifier = Modifier.size(
        diameter.dp
    )) {
        // 进度条圆形区域的直径，单位：像素
        val diameterPx = diameter.dp.toPx()
        // 背景轨道的宽度，单位：像素
        val trackWidthPx = trackWidth.dp.toPx()
        // 进度条前景的宽度，单位：像素
        val progressWidthPx = progressWidth.dp.toPx()

        // 进度条背景
        drawCircle(
            color = Color(trackColor),
            radius = diameterPx / 2 - trackWidthPx / 2,
            style = Stroke(width = trackWidthPx) // 绘制粗线
        )

        // 进度条前景
        drawArc(
            color = Color(progressColor),
            startAngle = -90f,
            sweepAngle = 360f * animation.value,
            useCenter = false,
            topLeft = Offset(trackWidthPx / 2, trackWidthPx / 2),
            size = Size(
                diameterPx - trackWidthPx, // 直径/高
                diameterPx - trackWidthPx
            ),
            style = Stroke(
                width = progressWidthPx,
                cap = StrokeCap.Round
            ) // 绘制粗线
        )
    }
}
