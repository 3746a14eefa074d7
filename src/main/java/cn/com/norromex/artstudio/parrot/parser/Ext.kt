package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * A null receiver returns other itself, uncopied; otherwise the receiver comes first.
 */
operator fun <T : AstNode> T?.plus(other: List<T>?): List<T> = when {
    this == null -> other ?: emptyList()
    other.isNullOrEmpty() -> listOf(this)
    else -> ArrayList<T>(1 + other.size).apply {
        add(this@plus)
        addAll(other)
    }
}

operator fun List<AstNode>.plus(second: AstNode?): List<AstNode> = when (second) {
    // Returns the list itself, uncopied.
    null -> this
    else -> ArrayList<AstNode>(1 + this.size).apply {
        addAll(this@plus)
        add(second)
    }
}
