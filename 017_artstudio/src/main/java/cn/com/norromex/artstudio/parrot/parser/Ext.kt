package cn.com.norromex.artstudio.parrot.parser

/**
 * A null element returns other itself, uncopied; otherwise element comes first.
 */
fun <T : Any> plus(element: T?, other: List<T>?): List<T> = when {
    element == null -> other ?: emptyList()
    other.isNullOrEmpty() -> listOf(element)
    else -> ArrayList<T>(1 + other.size).apply {
        add(element)
        addAll(other)
    }
}

fun <T : Any> plus(first: List<T>, second: T?): List<T> = when (second) {
    // Returns first itself, uncopied.
    null -> first
    else -> ArrayList<T>(1 + first.size).apply {
        addAll(first)
        add(second)
    }
}
