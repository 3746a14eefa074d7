/*
 * Holds status label strings as constants shared by all callers, with no instance state or
 * behaviour.
 */
package cn.com.norromex.artstudio.parrot.parser.ast.scrum

class StageMessage {
    /**
     * Being const val, each label is inlined into calling code at compile time.
     */
    companion object {
        const val IGNORE = "忽略实现"

        /**
         * 未完成验证
         */
        const val IN_PROGRESS = "进行中"

        /**
         * （通过）验证
         */
        const val VERIFIED = "已验证"

        /**
         * 当前属性处于错误状态
         */
        const val BUGGY = "有Bug"

        const val DONE = "已完成"
    }
}
