/*
 * Persists interpreter results and rebuilds standard library state from them. write saves symbol
 * ids per root group, stores each parsed document's root symbol as an EMF resource named .kermlx
 * or .sysmlx, and then writes the library reference index under the source file names. read runs
 * the other way in a fixed order: it registers the library sources in the context, loads their
 * symbol ids into SymbolIdCache, builds scopes, runs the import pass and restores the reference
 * index. Both methods take their shared state from the InterpretRequestContext that is passed in.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.fir.NameResolver
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.owningRoot
import cn.com.norromex.artstudio.parrot.fir.pass.FirImportPass
import cn.com.norromex.artstudio.parrot.fir.symbol.ScopeBuilder
import cn.com.norromex.artstudio.parrot.fir.symbol.SymbolIdCache
import cn.com.norromex.artstudio.parrot.fir.symbol.SymbolIdSerializer
import cn.com.norromex.artstudio.parrot.model.ResourceSetProvider
import cn.com.norromex.artstudio.parrot.model.libraryLoaderConfig
import java.nio.file.Files
import java.nio.file.Paths
import org.eclipse.emf.common.util.URI
import org.eclipse.syson.sysml.Namespace

/**
 * 读写[ResultSerializer]组件
 *
 */
object ResultSerializer {

    /**
     * 将请求文件的解析结果输出到资源文件中
     *
     */
    fun write(requestContext: InterpretRequestContext) {
        // 按根符号分组，并按根 id 中 '#' 后的序号排序
        val symbolIdsToRoot = requestContext.symbolIndex.descriptors().groupBy { it.id.owningRoot() }
            .entries.sortedBy { it.key.substringAfter('#').toInt() }.associate { it.key to it.value }
        // Groups are written in numeric order of the text after '#', so root#2 comes before
        // root#10, which a plain string sort would reverse. toInt throws if that text is not a
        // number.
        for (assoc in symbolIdsToRoot) {
            SymbolIdSerializer.write(assoc.value)
        }
        // Resources created in the loop below go into this set, and the set is saved at the end of
        // the method.
        val resourceSet = ResourceSetProvider().get()
        val path = libraryLoaderConfig.libraryPath
        val dir = Paths.get(path)
        // createDirectories succeeds when the directory already exists, so repeated writes do not
        // fail here.
        Files.createDirectories(dir)
        requestContext.requestTextDocumentResults.forEach {
            // A document without a symbol (one that failed to parse) is skipped, so no empty
            // resource is saved. first() throws when the symbol has no owned elements.
            val symbol = it.symbol ?: return@forEach
            val element = it.symbol?.ownedElement?.first()
            val name = element?.declaredName ?: "unnamed"
            val extName = if (it.sourceFile.isKerML) "kermlx" else "sysmlx"
            // The file extension follows the source language, so KerML sources become .kermlx and
            // the rest .sysmlx.
            // A name that an earlier document already took gets the resource count appended, so
            // the earlier file is not overwritten.
            val taken = resourceSet.getResource(URI.createPlatformResourceURI("$name.$extName", true), false) != null
            // For example, if Foo.sysmlx is already taken and the set holds 3 resources, the new
            // URI is Foo-3.sysmlx.
            val uri = URI.createPlatformResourceURI(if (taken) "$name-${resourceSet.resources.size}.$extName" else "$name.$extName", true)
            val resource = resourceSet.createResource(uri)
            resource.contents.add(symbol)
        }
        // Every resource the set holds at this point is saved, not only the ones added above.
        for (resource in resourceSet.resources) {
            resource.save(null)
        }
        // Duplicate base names collapse in the set, so Base.kerml and Base.sysml both give the
        // single name Base.
        val libraryNames = requestContext.requestTextDocumentResults
            .map { it.sourceFile.id.fileName.substringBeforeLast('.') }
            .toSet()
        LibraryReferenceIndexSerializer.write(
            referenceIndex = requestContext.referenceIndex,
            symbolIndex = requestContext.symbolIndex,
            libraryNames = libraryNames
        )
    }

    /**
     * 读取[StandardLibraryStorage.params]对应的标准库源文件并填充至[context].[InterpretRequestContext.symbolIndex]中
     *
     * @param namespaces 库对应的符号表
     * @return 输出[InterpretRequestContext]上下文对象
     */
    fun read(namespaces: List<Namespace>, context: InterpretRequestContext): InterpretRequestContext {
        // ── Step 1: 标准库源文件懒加载并注册到 dependencySourceFiles ──
        val libSourceFiles = context.dependencySourceFiles.ifEmpty {
            // This branch runs only while dependencySourceFiles is empty, so the library files are
            // converted once per context. They are keyed by URI, so later files with the same URI
            // replace earlier ones.
            val libFiles = StandardLibraryStorage.params
                .asSequence()
                .map { it.toSourceFile() }
                .associateBy { it.id.uri }
            val dependencySourceFiles = context.dependencySourceFiles
            dependencySourceFiles.putAll(libFiles)
            libFiles
        }

        // The library sources are registered even when there are no namespaces, and the rest of
        // the work is skipped.
        if (namespaces.isEmpty()) return context

        // ── Step 2: 传递库符号表反序列化 ──
        val libNames = libSourceFiles.values.map { it.id.fileName.substringBeforeLast('.') }
        // The symbol ids are loaded into SymbolIdCache before scope building, because the
        // ScopeBuilder is given that cache.
        val builtinIds = SymbolIdSerializer.read(libSourceFiles, libNames)
        SymbolIdCache.putAll(builtinIds)

        // ── Step 3: BUILD_SCOPES ──
        val scopeBuilder = ScopeBuilder(
            globalScope = context.globalScope,
            firSymbolIndex = context.symbolIndex,
            symbolIdCache = SymbolIdCache,
            importBindingCollector = context.importBindingCollector,
        )
        // The import pass below uses the same globalScope and importBindingCollector, so it must
        // run after the scopes are built.
        scopeBuilder.buildScopes(namespaces)

        // ── Step 4: FirImportPass ──
        val importPass = FirImportPass(
            importBindingCollector = context.importBindingCollector,
            globalScope = context.globalScope,
            resolver = NameResolver(context.updater as DiagnosticReporter),
            index = context.symbolIndex,
            reporter = context.sessionReporter,
        )
        importPass.execute()

        // ── Step 5: 反序列化并恢复标准库引用索引 ──
        try {
            // If this fails, the error is logged and startup goes on, so the context is returned
            // with scopes and imports but without the restored references.
            val references = LibraryReferenceIndexSerializer.read(libSourceFiles, libNames)
            context.referenceIndex.restore(references)
        } catch (exception: Exception) {
            System.err.println(
                "[ReferenceIndex] 标准库引用索引加载失败: " +
                    "exception=${exception::class.java.name}, " +
                    "message=${exception.message ?: "无详细错误信息"}; " +
                    "系统继续启动。"
            )
            exception.printStackTrace()
        }

        return context
    }
}
