package cn.com.norromex.artstudio.parrot.parser.ast

import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference

/**
 * The leading reference of a specialization list followed by the others, e.g. the 'typed by'
 * reference and the typings after it; a null list adds nothing.
 */
operator fun AstTypeReference.plus(others: List<AstTypeReference>?): List<AstTypeReference> =
    listOf(this) + others.orEmpty()
