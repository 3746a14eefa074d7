package cn.com.norromex.artstudio.parrot.ast.node.annotating

import cn.com.norromex.artstudio.parrot.ast.node.AstElement

/**
 * Represents elements used for annotating models.
 *
 * ## Scope
 *
 * @see AstTextualRepresentation
 * @see AstMetadataFeature
 * @see AstComment
 *
 */
sealed interface AstAnnotatingElement :
    AstElement
