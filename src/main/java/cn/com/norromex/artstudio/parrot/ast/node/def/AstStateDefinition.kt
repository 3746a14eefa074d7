package cn.com.norromex.artstudio.parrot.ast.node.def

/**
 * 状态定义。
 */
interface AstStateDefinition : AstActionDefinition {
    /**
     * 并发标志。
     */
    var isParallel: Boolean
}
