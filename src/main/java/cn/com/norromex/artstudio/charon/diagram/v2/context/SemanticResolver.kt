/*
 * Maps a diagram notation id to its semantic EObject. It tries three sources in turn: an explicit
 * semantic id, then the model bound directly to the notation, and finally a qualified-name lookup
 * through the namespaces of enclosing notations. resolveSourceKind then classifies a result. A
 * semantic id that the index knows means a project-model element, and any other non-null result
 * counts as standard library.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace

object SemanticResolver {
    fun resolve(index: ModelIndex, notationId: String, semanticElementId: String? = null): EObject? {
        semanticElementId?.let { sid ->
            index.getModel(sid).getOrNull()?.let { return it }
        }

        index.getModelByNotation(notationId).getOrNull()?.let { return it }

        val selectedNotation = index.getNotation(notationId).getOrNull() as? UTypeElement ?: return null
        // Without a String refQualifiedName argument there is nothing to search by, so resolution
        // ends with null.
        val refQualifiedName = selectedNotation.args["refQualifiedName"] as? String ?: return null

        // Walk up the notation owners and resolve the qualified name in the first namespace that knows it
        var cursor: UTypeElement? = selectedNotation
        while (cursor != null) {
            val cursorId = index.getNotationId(cursor)
            if (cursorId != null) {
                val ownerSemantic = index.getModelByNotation(cursorId).getOrNull() as? Namespace
                if (ownerSemantic != null) {
                    val resolved = ownerSemantic.resolve(refQualifiedName)?.memberElement
                    if (resolved != null) {
                        return resolved
                    }
                }
            }
            // The walk stops when the cursor is not a UContainable or its owner is null; a
            // non-null owner that is not a UTypeElement fails this cast.
            cursor = (cursor as? UContainable)?.owner as UTypeElement?
        }
        return null
    }

    enum class ModelSourceKind {
        STANDARD_LIBRARY,
        PROJECT_MODEL,
        UNKNOWN,
    }

    /**
     * Only the first check consults the index. resolved is tested just for null, so any non-null
     * object without a known semantic id is reported as STANDARD_LIBRARY.
     */
    fun resolveSourceKind(index: ModelIndex, semanticElementId: String?, resolved: EObject?): ModelSourceKind {
        if (semanticElementId != null && index.getModel(semanticElementId).isPresent) {
            return ModelSourceKind.PROJECT_MODEL
        }
        if (resolved != null) {
            return ModelSourceKind.STANDARD_LIBRARY
        }
        return ModelSourceKind.UNKNOWN
    }
}
