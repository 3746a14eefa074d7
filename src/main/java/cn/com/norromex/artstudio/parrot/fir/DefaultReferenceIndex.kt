/*
 * Indexes references as links from symbol element ids to source ranges, and answers both "where is
 * this symbol used" and "what is referenced at this offset". Every recorded reference passes
 * through registerOccurrence, which first inserts it into a per-file sorted bucket and only
 * appends to the per-id usage list if the bucket accepted it. This keeps both views consistent and
 * drops duplicates. Qualified-name variants resolve through the symbol index and do nothing when
 * the name is unknown. One read-write lock guards both maps, and copy and restore replay snapshots
 * through the same registration path.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class DefaultReferenceIndex(
    private val symbolIndex: FirSymbolIndex,
) : ReferenceIndex {

    /**
     * Insertion-ordered, so ids and their ranges come back from findRefs and snapshot in the order
     * they were first registered.
     */
    private val usages = LinkedHashMap<String, MutableList<SourceRange>>()
    /**
     * Keyed by object identity, so findTargetsAt only finds occurrences when given the same
     * SourceFile instance the ranges were recorded with.
     */
    private val occurrencesBySourceFile = IdentityHashMap<SourceFile, OccurrenceBucket>()
    private val lock = ReentrantReadWriteLock()

    /**
     * A missing or wrong-typed argument makes requireNotNull throw IllegalArgumentException. The
     * new index starts empty and is filled from this index's snapshot, taken under this index's
     * read lock.
     */
    override fun copy(arg: Any?): DefaultReferenceIndex {
        val copiedSymbolIndex = requireNotNull(arg as? FirSymbolIndex) {
            "FirSymbolIndex is required when copying ReferenceIndex"
        }
        return DefaultReferenceIndex(copiedSymbolIndex).also { copied ->
            copied.restore(snapshot())
        }
    }

    override fun recordRef(symbolId: SymbolId, sourceRange: SourceRange?) {
        recordRefByElementId(symbolId.elementId, sourceRange)
    }

    override fun recordRefByElementId(elementId: String, sourceRange: SourceRange?) {
        // Null ranges and blank ids are ignored silently.
        if (sourceRange == null || elementId.isBlank()) return
        lock.write {
            registerOccurrence(elementId, sourceRange)
        }
    }

    override fun recordRefByQualifiedName(qualifiedName: String, sourceRange: SourceRange?) {
        val symbol = symbolIndex.getByQualifiedName(qualifiedName) ?: return
        recordRefByElementId(symbol.elementId, sourceRange)
    }

    override fun findRefs(symbolId: SymbolId): List<SourceRange> =
        findRefsByElementId(symbolId.elementId)

    override fun findRefsByElementId(elementId: String): List<SourceRange> =
        lock.read {
            // Returns a fresh list, so callers never see later registrations or mutate the index.
            usages[elementId]?.toList().orEmpty()
        }

    override fun findRefsByQualifiedName(qualifiedName: String): List<SourceRange> {
        val symbol = symbolIndex.getByQualifiedName(qualifiedName) ?: return emptyList()
        return findRefsByElementId(symbol.elementId)
    }

    override fun findTargetsAt(sourceFile: SourceFile, offset: Int): List<ReferenceOccurrence> {
        // The offset may equal the file length, which addresses the end of the file. Out-of-range
        // offsets return empty without taking the lock.
        if (offset !in 0..sourceFile.length) return emptyList()
        return lock.read {
            occurrencesBySourceFile[sourceFile]?.findAt(offset).orEmpty()
        }
    }

    override fun findAllOccurrences(symbolId: SymbolId): List<SourceRange> =
        findAllOccurrencesByElementId(symbolId.elementId)

    /**
     * The declaration's selection range, when the symbol index has one, comes first, followed by
     * the recorded references.
     */
    override fun findAllOccurrencesByElementId(elementId: String): List<SourceRange> =
        buildList {
            symbolIndex.get(elementId)
                ?.let { descriptor ->
                    descriptor.rangeFor(SymbolRangeType.SELECTION_RANGE)
                        ?.let { add(it) }
                }
            addAll(findRefsByElementId(elementId))
        }

    override fun findAllOccurrencesByQualifiedName(qualifiedName: String): List<SourceRange> {
        val symbol = symbolIndex.getByQualifiedName(qualifiedName) ?: return emptyList()
        return findAllOccurrencesByElementId(symbol.elementId)
    }

    override fun snapshot(): Map<String, List<SourceRange>> =
        lock.read {
            usages.mapValuesTo(LinkedHashMap()) { (_, refs) ->
                refs.toList()
            }
        }

    /**
     * Adds to the existing contents instead of replacing them. Entries already present for the
     * same file, range and id are skipped by the bucket.
     */
    override fun restore(snapshot: Map<String, List<SourceRange>>) {
        lock.write {
            snapshot.forEach { (elementId, refs) ->
                if (elementId.isBlank()) return@forEach
                refs.forEach { range ->
                    registerOccurrence(elementId, range)
                }
            }
        }
    }

    private fun registerOccurrence(targetElementId: String, range: SourceRange) {
        val occurrence = ReferenceOccurrence(
            targetElementId = targetElementId,
            range = range,
        )
        // A rejected duplicate, meaning an equal start, end and id, must not reach usages, or
        // findRefs would list the same range twice.
        if (!occurrencesBySourceFile.getOrPut(range.sourceFile, ::OccurrenceBucket).add(occurrence)) {
            return
        }
        usages.getOrPut(targetElementId, ::mutableListOf).add(range)
    }

    /**
     * Holds one file's occurrences for offset lookup.
     */
    private class OccurrenceBucket {
        // Kept sorted by indexComparator.
        private val occurrences = mutableListOf<ReferenceOccurrence>()
        // Entry i holds the largest end offset among occurrences[0..i].
        private val prefixMaxEndOffsets = mutableListOf<Int>()

        fun add(occurrence: ReferenceOccurrence): Boolean {
            var low = 0
            var high = occurrences.size
            while (low < high) {
                // Unsigned shift halves the sum without a negative result even if the addition
                // overflows.
                val middle = (low + high).ushr(1)
                if (indexComparator.compare(occurrences[middle], occurrence) < 0) {
                    low = middle + 1
                } else {
                    high = middle
                }
            }
            val insertionIndex = low
            // The binary search found the first element not less than the new one, so an equal
            // element can only sit at insertionIndex.
            if (insertionIndex < occurrences.size && indexComparator.compare(occurrences[insertionIndex], occurrence) == 0) {
                return false
            }
            occurrences.add(insertionIndex, occurrence)
            prefixMaxEndOffsets.add(insertionIndex, occurrence.range.endOffset)

            // Prefix maxima are recomputed from the insertion point onward. For example, ends
            // [5,9,7] have maxima [5,9,9]; inserting an end of 3 at index 1 gives ends [5,3,9,7]
            // and maxima [5,5,9,9].
            var previousMaxEndOffset = if (insertionIndex == 0) {
                Int.MIN_VALUE
            } else {
                prefixMaxEndOffsets[insertionIndex - 1]
            }
            for (index in insertionIndex..occurrences.lastIndex) {
                previousMaxEndOffset = maxOf(previousMaxEndOffset, occurrences[index].range.endOffset)
                prefixMaxEndOffsets[index] = previousMaxEndOffset
            }
            return true
        }

        fun findAt(offset: Int): List<ReferenceOccurrence> {
            var low = 0
            var high = occurrences.size
            while (low < high) {
                val middle = (low + high).ushr(1)
                // This finds the first occurrence starting after the offset; only occurrences
                // before it can contain the offset.
                if (occurrences[middle].range.startOffset <= offset) {
                    low = middle + 1
                } else {
                    high = middle
                }
            }

            val results = mutableListOf<ReferenceOccurrence>()
            // The scan walks backward and stops once the prefix maximum shows that no earlier
            // occurrence ends past the offset.
            var index = low - 1
            while (index >= 0) {
                val occurrence = occurrences[index]
                // End offsets are exclusive: a range [4,8) matches offsets 4 through 7 but not 8.
                if (offset < occurrence.range.endOffset) {
                    results += occurrence
                }
                // No earlier occurrence reaches past the offset.
                if (index == 0 || prefixMaxEndOffsets[index - 1] <= offset) {
                    break
                }
                index--
            }
            // The shortest, innermost ranges come first.
            return if (results.size < 2) {
                results
            } else {
                results.sortedWith(resultComparator)
            }
        }
    }

    private companion object {
        /**
         * The id is included so that the same range pointing at different symbols counts as
         * distinct occurrences.
         */
        val indexComparator =
            compareBy<ReferenceOccurrence>(
                { it.range.startOffset },
                { it.range.endOffset },
                { it.targetElementId },
            )

        val resultComparator =
            compareBy<ReferenceOccurrence>(
                { it.range.length },
                { it.range.startOffset },
                { it.range.endOffset },
                { it.targetElementId },
            )
    }
}
