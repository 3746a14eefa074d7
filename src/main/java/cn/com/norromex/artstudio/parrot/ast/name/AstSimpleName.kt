package cn.com.norromex.artstudio.parrot.ast.name

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode

/**
 * 表示加引号和不加引号的名称的 AST 节点。
 *
 * @property isUnrestricted 名称是否是不受限名称。
 * @property separator 名称的分隔符。
 * @property identifier 名称的短名称。
 * @property qualifier 名称的限定符信息。
 * @property isQualified 名称是否是限定名称。
 * @property qualifiedName 完全限定名称。
 * @property qualifiedNameList 完全限定名称的名称列表。
 * @property isGlobalQualifiedName 名称是否是全局名称。
 */
class AstSimpleName(private val value: String, val isUnrestricted: Boolean = false) : AbstractAstNode(), AstName {

    /**
     * A simple name has no separator of its own.
     */
    override val separator: AccessOperator
        get() = AccessOperator.NULL

    override val identifier: String
        get() = value

    override val qualifier: AstName?
        get() = null

    override val isQualified: Boolean
        get() = false

    override val qualifiedName: String
        get() = value

    /**
     * Qualified names append their identifiers to this one-element list.
     */
    override val qualifiedNameList: List<String>
        get() = listOf(value)

    /**
     * "$" marks the global root only when the name is not unrestricted. An unrestricted "$" is an
     * ordinary name.
     */
    override val isGlobalQualifiedName: Boolean
        get() = value == "$" && !isUnrestricted

    override fun toString(): String {
        return value
    }

}
