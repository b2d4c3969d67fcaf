package app.logging

import app.log5.LogLevels
import com.obrovan.base.log.constant.LoggerLevel

/**
 * 日志配置模型
 */
data class LogConfig(
    var mode: Int = LogLevels.zero(), // 日志模式
    val debug: Boolean = false, // 是否为调试模式
    val minLevel: LoggerLevel = LoggerLevel.VERBOSE,// 最低打印级别
    val enabledModules: HashSet<String> = HashSet(), // 开启本地日志持久化的模块
    val writeToDb: Boolean = false, // 是否启用本地日志持久化
    val maxDbLineCount: Long = 5000,// 日志对数据库最大占用行数，默认为5000行
    val enableDbForMultiProcess: Boolean = false, // 多进程下是否启用持久化日志
)
