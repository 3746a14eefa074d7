/*
 * Declares visitor callbacks for the three statement node kinds, each returning the visitor's
 * result type T.
 */
package cn.com.norromex.artstudio.parrot.ast.stmt

interface StatementAstVisitor<T> {

    /**
     * 处理语句节点
     */
    fun visitAstStatement(node: AstStatement): T

    /**
     * 处理成员语句
     */
    fun visitAstMemberStatement(node: AstMemberStatement): T

    /**
     * 处理导入语句
     */
    fun visitAstImportStatement(node: AstImportStatement): T
}
