/*
 * Two policies for an error: stop, or continue.
 */
package cn.com.norromex.artstudio.parrot.interpreter.phase

enum class FailurePolicy {
    StopOnError,
    ContinueOnError,
}
