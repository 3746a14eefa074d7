/*
 * Outcome states of an interpret request, tracked separately from its stage.
 */
package cn.com.norromex.artstudio.parrot.interpreter.session

/**
 * interpret 请求的结果状态
 */
enum class InterpretStatus {
    NotBegin, Done, Running, Error
}
