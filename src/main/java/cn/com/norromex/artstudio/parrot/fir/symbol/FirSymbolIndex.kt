/*
 * Keeps five hash maps that lead from symbol id, model element, element id, AST node and qualified
 * name to the same descriptor objects. put fills them all, and the lookups read them directly. The
 * id map also serves as the master list: both range searches and descriptors() scan its values.
 * The range searches sort matches by range length, then offsets, then names, so ranges of equal
 * size come back in a fixed order. copy builds a new index over the same descriptors.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.Copyable
import java.util.concurrent.ConcurrentHashMap
import org.eclipse.syson.sysml.Element

/**
 * Symbol index that looks up descriptors by symbol id, element, element id,
 * AST node and qualified name (including alias qualified names).
 */
class FirSymbolIndex : Copyable<FirSymbolIndex> {
    private val idIndex = ConcurrentHashMap<SymbolId, FirSymbolDescriptor>()
    private val symbolIndex = ConcurrentHashMap<Element, FirSymbolDescriptor>()
    private val elementIdIndex = ConcurrentHashMap<String, FirSymbolDescriptor>()
    private val astNodeIndex = ConcurrentHashMap<AstNode, FirSymbolDescriptor>()
    private val qualifiedNameIndex = ConcurrentHashMap<String, FirSymbolDescriptor>()

    /**
     * Writes are serialized by the instance lock, but reads go straight to the concurrent maps, so
     * a reader may briefly see a descriptor in some maps but not others. Putting an existing key
     * replaces its descriptor, while entries under the old descriptor's other keys are left in
     * place.
     */
    @Synchronized
    fun put(
        descriptor: FirSymbolDescriptor,
        aliasQualifiedNames: Collection<String> = emptyList()
    ) {
        idIndex[descriptor.id] = descriptor
        symbolIndex[descriptor.symbol] = descriptor
        elementIdIndex[descriptor.elementId] = descriptor
        // A descriptor without an AST node can be reached only through the other four maps.
        descriptor.astNode?.let { astNodeIndex[it] = descriptor }

        registerQualifiedName(descriptor.id.qualifiedName, descriptor)
        // Aliases are registered after the primary name, so an alias that matches another symbol's
        // name points to whichever put came last.
        aliasQualifiedNames.forEach { registerQualifiedName(it, descriptor) }
    }

    fun get(id: SymbolId): FirSymbolDescriptor? = idIndex[id]

    operator fun get(symbol: Element?): FirSymbolDescriptor? = symbol?.let { symbolIndex[it] }

    operator fun get(elementId: String): FirSymbolDescriptor? = elementIdIndex[elementId]

    operator fun get(astNode: AstNode): FirSymbolDescriptor? = astNodeIndex[astNode]

    fun getByQualifiedName(qualifiedName: String): FirSymbolDescriptor? = qualifiedNameIndex[qualifiedName]

    /**
     * Finds symbol declarations in [sourceFile] whose [rangeType] range contains [offset].
     * Elements without a container are skipped. Results are ordered from the
     * narrowest range to broader ones.
     */
    fun findDeclarationsAt(
        sourceFile: SourceFile,
        offset: Int,
        rangeType: SymbolRangeType
    ): List<FirSymbolDescriptor> {
        // The upper bound is inclusive, so an offset equal to the file length, such as a caret
        // after the last character, is still searched.
        if (offset !in 0..sourceFile.length) {
            return emptyList()
        }

        // Scans every descriptor. Ordering by length puts a range of length 10 before an enclosing
        // range of length 50, and ties fall back to start, end, qualified name and element id.
        return idIndex.values.asSequence()
            .filter { it.symbol.eContainer() != null }
            .mapNotNull { descriptor ->
                descriptor.rangeFor(rangeType)
                    ?.takeIf { it.sourceFile == sourceFile && it.isValid && it.contains(offset) }
                    ?.let { descriptor to it }
            }
            .sortedWith(
                compareBy(
                    { it.second.length },
                    { it.second.startOffset },
                    { it.second.endOffset },
                    { it.first.id.qualifiedName },
                    { it.first.elementId }
                )
            )
            .map { it.first }
            .toList()
    }

    /**
     * Finds declarations whose declaration range fully contains [range].
     * Results are ordered from the narrowest enclosing declaration to broader
     * declarations.
     */
    fun findEnclosingDescriptors(range: SourceRange): List<FirSymbolDescriptor> {
        if (!range.isValid) {
            return emptyList()
        }

        // Unlike findDeclarationsAt, this skips the container filter and tests each descriptor's
        // sourceRange rather than a chosen range type.
        return idIndex.values.asSequence()
            .mapNotNull { descriptor ->
                descriptor.sourceRange
                    ?.takeIf { it.isValid && it.contains(range) }
                    ?.let { descriptor to it }
            }
            .sortedWith(
                compareBy(
                    { it.second.length },
                    { it.second.startOffset },
                    { it.second.endOffset },
                    { it.first.id.qualifiedName },
                    { it.first.elementId }
                )
            )
            .map { it.first }
            .toList()
    }

    /**
     * Snapshot only. Callers must not depend on iteration order.
     */
    fun descriptors(): List<FirSymbolDescriptor> = idIndex.values.toList()

    private fun registerQualifiedName(qualifiedName: String, descriptor: FirSymbolDescriptor) {
        // Blank names, including a blank primary name, are never indexed.
        if (qualifiedName.isBlank()) {
            return
        }
        qualifiedNameIndex[qualifiedName] = descriptor
    }

    /**
     * arg is ignored. Each map is copied, so later puts on either index leave the other unchanged,
     * but both indexes share the same descriptor objects.
     */
    override fun copy(arg: Any?): FirSymbolIndex {
        return FirSymbolIndex().apply {
            idIndex.putAll(this@FirSymbolIndex.idIndex)
            symbolIndex.putAll(this@FirSymbolIndex.symbolIndex)
            elementIdIndex.putAll(this@FirSymbolIndex.elementIdIndex)
            astNodeIndex.putAll(this@FirSymbolIndex.astNodeIndex)
            qualifiedNameIndex.putAll(this@FirSymbolIndex.qualifiedNameIndex)
        }
    }
}
