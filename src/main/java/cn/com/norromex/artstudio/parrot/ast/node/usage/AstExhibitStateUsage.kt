package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 激发状态虚拟引用
 */
interface AstExhibitStateUsage: AstPerformActionUsage, AstStateUsage {
}
