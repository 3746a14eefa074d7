package cn.com.norromex.artstudio.parrot.ast.node.usage

/**
 * 描述 [AstConcernAddition] 的虚拟引用
 */
interface AstConcernUsage: AstRequirementUsage{
}
