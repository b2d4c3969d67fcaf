/*
 * Download task lifecycle states, each with a mutable human-readable Chinese label.
 */
package com.obrovan.base.download

enum class TaskStatus(var label: String) {
    UNINIT("任务未初始化"),
    PENDING("任务等待执行"),
    RUNNING("任务正在执行"),
    COMPLETED("任务下载完成"),
    IDLE("任务暂停"),
    UNKNOWN("任务未知");
}
