package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind

/**
 * Import 语句前缀修饰符
 *
 * 对应语法：FilterPackageMembers, ImportAll, Differentiation
 */
data class ImportPrefixResult(
    val visibility: AstVisibilityKind,
    val isImportAll: Boolean
)
