package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 事件发生虚拟引用
 */
interface AstEventOccurrenceUsage : AstOccurrenceUsage {
}
