/*
 * Mutable textual-representation node holding body fragments and a language name; it strips double
 * quotes from the language and comment delimiters from each fragment in the same way as the
 * comment implementation, and routes visitors to their textual-representation method.
 */
package cn.com.norromex.artstudio.parrot.ast.node.annotating.impl

import cn.com.norromex.artstudio.parrot.ast.name.AstName
import cn.com.norromex.artstudio.parrot.ast.node.annotating.AstTextualRepresentation
import cn.com.norromex.artstudio.parrot.ast.node.impl.AstElementImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstTextualRepresentationImpl :
    AstElementImpl(),
    AstTextualRepresentation {

    override val bodies: MutableList<AstName> = mutableListOf()

    override var language: AstName? = null

    override fun languageText(): String? {
        return language?.identifier?.let {
            // An identifier wrapped in double quotes at both ends loses them, so a quoted OCL
            // yields OCL; anything else passes through.
            if (it.startsWith("\"") && it.endsWith("\"")) {
                it.substring(1, it.length - 1)
            } else {
                it
            }
        }
    }

    override fun bodyText(): String? {
        if (bodies.isEmpty()) {
            return null
        }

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
                // Lines without an opening delimiter drop leading spaces or tabs plus an optional
                // star and one following space, so "\t*  x" becomes " x".
                end = end.replaceFirst(Regex("^[ \\t]*(?:\\* ?)?"), "")
            }
            end
        }.joinToString("\n").trim('\n', '\r') // 去除注释两头额外的回车
    }

    override fun bodyRawText(isJoint: Boolean): String? {
        if (bodies.isEmpty()) {
            return null
        }

        // Passing isJoint as true concatenates the fragments with no separator.
        val separator = if (isJoint) "" else "\n"
        return bodies.joinToString(separator)
    }

    override fun <T> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstTextualRepresentation(this)
}
