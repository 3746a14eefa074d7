/*
 * Visitor callbacks for the generic name and its two shown node kinds.
 */
package cn.com.norromex.artstudio.parrot.ast.name

interface NameAstVisitor<T> {
    fun visitAstName(node: AstName): T
    fun visitAstQualifiedName(node: AstQualifiedName): T
    fun visitAstSimpleName(node: AstSimpleName): T
}
