package cn.com.norromex.artstudio.parrot.ast.node

/**
 * 任意用户定义的元素都可以存在、存储在命名空间中，并参加到来自Parrot语言规范的各种关系中。
 */
interface AstPackage : AstNamespace
