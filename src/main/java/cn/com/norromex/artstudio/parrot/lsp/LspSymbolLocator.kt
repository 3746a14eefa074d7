/*
 * Resolves a source offset to a symbol hit for LSP requests. It first tries the references
 * recorded at that offset and resolves each target id through the symbol index. If none resolves,
 * it falls back to the first declaration found there. It returns null when the file or the target
 * range lies outside the source registry.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.SymbolRangeType
import cn.com.norromex.artstudio.parrot.fir.ReferenceIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.rangeFor
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LspSymbolLocator internal constructor(
    private val symbolIndex: FirSymbolIndex,
    private val referenceIndex: ReferenceIndex,
    private val sources: LspSourceRegistry,
) {
    /** 在 (sourceFile, offset) 处依次查 reference-index 与 symbol-table；源文件不在缓存内时返回 null */
    fun locate(
        sourceFile: SourceFile,
        offset: Int,
        rangeType: SymbolRangeType,
    ): LspSymbolHit? {
        // Files not held by the registry give no hit, so neither index is consulted for them.
        if (sourceFile !in sources) return null

        // 引用优先：命中本文件 reference 列表、targetElementId 在 symbolIndex 找到描述符
        referenceIndex.findTargetsAt(sourceFile, offset).forEach { occurrence ->
            val desc = symbolIndex[occurrence.targetElementId]
            // The first occurrence whose target resolves wins. An unresolved target is only logged
            // and the loop moves on, so a later occurrence at the same offset can still produce a
            // hit.
            if (desc != null) return LspSymbolHit(desc, LspSymbolHitKind.Reference, occurrence.range)
            logger.warn(
                "Reference target descriptor not found: uri={}, range=[{}..{}), targetElementId={}",
                occurrence.range.sourceFile.id.uri,
                occurrence.range.startOffset,
                occurrence.range.endOffset,
                occurrence.targetElementId,
            )
        }

        // 回退到 declaration 命中：取首个声明，其 rangeFor(rangeType) 非空且在 cache 内
        val decl = symbolIndex.findDeclarationsAt(sourceFile, offset, rangeType).firstOrNull() ?: return null

        // A declaration with no range of the requested kind, or with a range in a file absent from
        // the registry, gives null; later declarations are not tried.
        val targetRange = decl.rangeFor(rangeType)?.takeIf { it in sources } ?: return null
        return LspSymbolHit(decl, LspSymbolHitKind.Declaration, targetRange)
    }

    private companion object {
        val logger: Logger = LoggerFactory.getLogger(LspSymbolLocator::class.java)
    }
}
