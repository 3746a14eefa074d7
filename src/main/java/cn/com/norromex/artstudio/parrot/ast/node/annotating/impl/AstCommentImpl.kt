/*
 * Mutable comment node whose body fragments and locale are filled in by callers, then read back
 * either cleaned of comment delimiters or as raw text; visitors are routed to their
 * comment-specific method.
 */
package cn.com.norromex.artstudio.parrot.ast.node.annotating.impl

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstComment
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstElementImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstCommentImpl :
    AstElementImpl(),
    AstComment {

    override val bodies: MutableList<AstName> = mutableListOf()

    override fun bodyText(): String? {
        if (bodies.isEmpty()) {
            return null
        }

        // Each fragment is cleaned on its own, then the fragments are joined by newlines and outer
        // line breaks are trimmed; a plain line such as "  * foo" loses its indent, one star and
        // one space, giving "foo".
        return bodies.map { bodyName ->
            var end = bodyName.identifier

            // 去除注释结尾的 `*/`
            if (end.endsWith("*/")) {
                end = end.dropLast(2)
            }

            if (end.startsWith("/**")) {
                // cut first characters /**
                end = end.drop(3).replaceFirst(Regex("^[ \\t]*"), "")
            } else if (end.startsWith("/*")) {
                end = end.drop(2).replaceFirst(Regex("^[ \\t]*"), "")
            } else {
                end = end.replaceFirst(Regex("^[ \\t]*(?:\\* ?)?"), "")
            }
            end
        }.joinToString("\n").trim('\n', '\r') // 去除注释两头额外的回车
    }

    override fun bodyRawText(isJoint: Boolean): String? {
        if (bodies.isEmpty()) {
            return null
        }

        // With isJoint, fragments are concatenated directly; otherwise each goes on its own line.
        val separator = if (isJoint) "" else "\n"
        return bodies.joinToString(separator)
    }

    override var locale: AstName? = null

    override fun localeText(): String? {
        return locale
            ?.identifier
            ?.let {
                if (it.startsWith("\"")
                    && it.endsWith("\"")
                ) {
                    // Quotes are stripped only when present at both ends; otherwise the identifier
                    // is returned unchanged.
                    return it.substring(
                        startIndex = 1,
                        endIndex = it.length - 1
                    )
                } else {
                    it
                }
            }
    }

    override val about = mutableListOf<AstExpression>()

    override fun <T> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstComment(this)
}
