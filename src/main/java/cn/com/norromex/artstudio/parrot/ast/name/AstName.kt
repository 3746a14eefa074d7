/*
 * Contract for a name that is either one segment or a qualifier chain joined by an access
 * operator, exposing joined text, segment list and global status.
 */
package cn.com.norromex.artstudio.parrot.ast.name

import cn.com.norromex.artstudio.parrot.ast.AstNode

interface AstName : AstNode {
    val separator: AccessOperator
    val identifier: String
    val qualifier: AstName?
    val isQualified: Boolean
    val qualifiedName: String

    /**
     * 完整限定名的列表，从根到简单名称。
     */
    val qualifiedNameList: List<String>

    /**
     * 验证当前全限定名称是否从全局命名空间引用。
     *
     * @return 是否从全局命名空间引用的布尔值。
     */
    val isGlobalQualifiedName: Boolean
}
