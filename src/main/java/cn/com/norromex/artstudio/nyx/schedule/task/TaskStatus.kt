/*
 * Lifecycle states of a task; TaskExecution starts each task as NONE.
 */
package cn.com.norromex.artstudio.nyx.schedule.task

/**
 * 任务状态。
 */
enum class TaskStatus {

    NONE,

    TERMINATED,

    SUSPENDED,

    SCHEDULED,

    RUNNING

}
