/*
 * Builds name trees from text or from simple names. Text is split on the separator's text and
 * blank pieces are dropped. The segments are then folded left, so each AstQualifiedName wraps the
 * chain built so far.
 */
package cn.com.norromex.artstudio.parrot.ast.name

import org.antlr.v4.runtime.ParserRuleContext

object AstNameFactory {

    /**
     * Example: "a::b::c" with DOUBLE_COLON gives ((a::b)::c). If the input has no non-blank part,
     * parts[0] throws.
     */
    fun fromString(value: String, separator: AccessOperator): AstName {
        val parts = value.split(separator.text)
            .filter { it.isNotBlank() }
        return parts
            .drop(1)
            .fold(AstSimpleName(parts[0]) as AstName) { s, c ->
                AstQualifiedName(s, fromSimpleString(c), separator)
            }
    }

    /**
     * 从表达式名称字符串构建Parrot名称
     */
    fun fromNameAccessString(value: String, ctx: ParserRuleContext): AstName =
        fromString(value, AccessOperator.DOUBLE_COLON)

    /**
     * Left-reduces into nested qualified names; an empty list makes reduce throw.
     */
    fun fromSimpleNames(names: List<AstSimpleName>, separator: AccessOperator): AstName =
        names.reduce { acc: AstName, next: AstSimpleName -> AstQualifiedName(acc, next, separator) }
    fun fromFeatureAccessString(value: String): AstName =
        fromString(value, AccessOperator.DOT)

    fun fromSimpleString(value: String): AstSimpleName {
        return AstSimpleName(value)
    }

}
