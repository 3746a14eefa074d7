/*
 * Maps a symbol under the cursor to where navigation should land. resolve follows imports to the
 * imported element's descriptor in the request's symbolIndex and otherwise returns the hit's own
 * range, with rangeType choosing the range variant. resolveTypeDefinitions lists the explicit
 * types of a Feature.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext

import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.NamespaceImport

class DefinitionTargetResolver {
    fun resolve(
        hit: LspSymbolHit,
        context: InterpretRequestContext,
        rangeType: SymbolRangeType,
    ): SourceRange? {
        val descriptor = hit.descriptor

        // Imports resolve to the range of the imported element; a declaration hit has no separate target.
        return when (val symbol = descriptor.symbol) {
            is MembershipImport -> symbol.importedMembership?.memberElement?.let {
                // An imported element missing from symbolIndex yields null, the same result as an
                // import with no resolved target.
                context.symbolIndex[it]?.let { targetDescriptor ->
                    targetDescriptor.rangeFor(rangeType)
                }
            }

            is NamespaceImport -> symbol.importedNamespace?.let {
                context.symbolIndex[it]?.let { targetDescriptor ->
                    targetDescriptor.rangeFor(rangeType)
                }
            }

            else -> when (hit.kind) {
                LspSymbolHitKind.Declaration -> null
                else -> descriptor.rangeFor(rangeType)
            }
        }
    }

    /**
     * Only Feature symbols carry typings here, so other symbols, and features with no explicit
     * FeatureTyping, give an empty list. Implied typings are skipped, typings with no type are
     * dropped, and the result keeps the order of ownedRelationship.
     */
    fun resolveTypeDefinitions(descriptor: FirSymbolDescriptor): List<Element> =
        (descriptor.symbol as? Feature)
            ?.ownedRelationship
            ?.filterIsInstance<FeatureTyping>()
            ?.filterNot { it.isIsImplied }
            ?.mapNotNull { it.type }
            ?: emptyList()
}
