/*
 * A name built from a qualifier plus one trailing simple segment. Its text, segment list and
 * global status are all computed recursively through the qualifier chain.
 */
package cn.com.norromex.artstudio.parrot.ast.name

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode

/**
 * 指代合格名称的 AST 节点。
 *
 * @property qualifier 合格名称的合格名称信息。
 * @property identifierNode 合格名称的短名称。
 * @property separator 合格名称的分隔符。
 */
class AstQualifiedName (
    override val qualifier: AstName,
    private val identifierNode: AstSimpleName,
    override val separator: AccessOperator
) : AbstractAstNode(), AstName {

    override val identifier: String
        get() = identifierNode.identifier

    override val isQualified: Boolean
        get() = true

    /**
     * Any separator other than DOT is rendered as "::", so qualifier a, segment b and DOUBLE_COLON
     * give "a::b".
     */
    override val qualifiedName: String
        get() = "${qualifier.qualifiedName}${if (separator == AccessOperator.DOT) "." else "::"}${identifierNode.qualifiedName}"

    override val qualifiedNameList: List<String>
        get() = qualifier.qualifiedNameList + identifierNode.identifier

    /**
     * Only the root segment decides this, so $::x counts as global when $ is a simple name that is
     * not unrestricted.
     */
    override val isGlobalQualifiedName: Boolean
        get() = qualifier.isGlobalQualifiedName

    override fun toString(): String {
        return qualifiedName
    }
}
