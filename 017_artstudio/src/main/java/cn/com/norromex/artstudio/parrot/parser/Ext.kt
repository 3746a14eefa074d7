package cn.com.norromex.artstudio.parrot.parser

/**
 * A null receiver returns other itself, uncopied; otherwise the receiver comes first.
 */
operator fun <T : Any> T?.plus(other: List<T>?): List<T> = when {
    this == null -> other ?: emptyList()
    other.isNullOrEmpty() -> listOf(this)
    else -> ArrayList<T>(1 + other.size).apply {
        add(this@plus)
        addAll(other)
    }
}

operator fun <T : Any> List<T>.plus(second: T?): List<T> = when (second) {
    // Returns the list itself, uncopied.
    null -> this
    else -> ArrayList<T>(1 + this.size).apply {
        addAll(this@plus)
        add(second)
    }
}
