package cn.com.norromex.artstudio.charon.meta.spec

import cn.com.norromex.artstudio.charon.meta.obj.Item

/**
 * Pair of an owner [Item] and a physical element [E] (UML Element or DOM4J Element).
 */
data class VisitorNode<P : Item, E : Any>(
    val owner: P,
    val e: E
)
