/*
 * Loads and saves a paired semantic and notation EMF resource into a shared ModelState, and tracks
 * whether implied relationships are up to date through a small stamp file next to the semantic
 * file. Loading goes through loadResource. It fills the state and builds its index, then checks
 * the stamp. On a mismatch it asks the AfterLoad hooks to materialize. The two flags set there
 * decide later, in saveProject, whether the stamp is rewritten. When the semantic file fails on
 * unresolved references, its text is patched in memory and reloaded until it parses or a pass
 * limit is hit.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.storage

import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.LibraryNamespaceProviderSupport
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException
import cn.com.norromex.artstudio.charon.glsp.server.util.ModelStateInitHooks

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.util.Collections

import kotlin.text.MatchResult
import kotlin.text.Regex

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.xmi.UnresolvedReferenceException
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.emf.edit.domain.EditingDomain
import org.eclipse.syson.sysml.GlobalNamespace
import org.eclipse.syson.sysml.Namespace

/**
 * Subclasses supply the URIs, often through the derive helpers, and call loadResource; the
 * resource set is shared and is saved and unloaded as a whole.
 */
abstract class AbstractModelStorage(
    val editingDomain: EditingDomain,
    val resourceSet: ResourceSet,
    protected val semanticResourceProvider: ResourceProvider,
    protected val notationResourceProvider: ResourceProvider,
    protected val state: ModelState,
) : SourceModelStorage, AutoCloseable {

    private val logger: Logger = LogManager.getLogger(AbstractModelStorage::class.java)

    /**
     * 本次打开时隐式关系版本戳是否命中（true 表示可直接信任已有物化结果）。
     */
    private var impliedStampTrusted: Boolean = false

    /**
     * 本次打开时全量物化是否成功完成。
     */
    private var impliedMaterialized: Boolean = false

    override fun loadSourceModel(action: RequestModelAction?) {
    }

    /**
     * Any save request writes the whole project; nothing in the action is read.
     */
    override fun saveSourceModel(action: SaveModelAction) {
        saveProject()
    }

    override fun saveProjectAs(targetPath: Path) {
    }

    override fun saveProject() {
        // Every resource in the set is visited, so library and pathmap resources are filtered out
        // below rather than saved.
        for (resource in this.resourceSet.resources) {
            if (resource.uri == null) continue
            if (resource.uri.scheme() == "pathmap") continue
            if (resource.uri.isLibraryResource()) continue
            // The first IOException ends the loop and is rethrown as GLSPServerException, so
            // resources after it in the set stay unsaved and no stamp is written.
            try {
                resource.save(Collections.emptyMap<Any, Any>())
            } catch (e: IOException) {
                throw GLSPServerException("Could not save model to file: " + resource.uri, e)
            }
        }

        // 仅当本次会话版本戳已命中或物化已成功，才写入版本戳；保存本身不触发物化。
        if (impliedStampTrusted || impliedMaterialized) {
            this.writeImpliedMeta()
        } else {
            // With neither flag set, any old stamp file is left untouched, so evaluateImpliedMeta
            // fails again on the next load and materialization is retried.
            logger.warn("隐式关系未确认物化完成，跳过写入版本戳（下次打开将重试物化）")
        }
    }

    /** 写入隐式关系版本戳，与 model.sysml 同目录。 */
    private fun writeImpliedMeta() {
        // Returns silently when there is no semantic resource, its URI has no file form
        // (toFileString gives null), or the path has no parent.
        val semanticURI = this.state.semanticResource?.uri ?: return
        val fileString = semanticURI.toFileString() ?: return
        val dir = Path.of(fileString).parent
        val meta = dir?.resolve(IMPLIED_META_FILE_NAME) ?: return
        try {
            // Replaces the whole file with both key lines; a write failure is only logged, so the
            // save itself still succeeds.
            Files.writeString(meta, "rulesVersion=$IMPLIED_RULES_VERSION\nlibraryVersion=$IMPLIED_LIBRARY_VERSION\n")
        } catch (e: IOException) {
            logger.warn("写入隐式关系版本戳失败: {}", meta, e)
        }
    }

    /**
     * 校验版本戳文件，命中返回 true；不存在或不一致返回 false（表示要重新物化）。
     * 只判定，不触发物化——物化由 [ModelStateInitHooks.fireAfterLoad] 在打开阶段触发。
     */
    private fun evaluateImpliedMeta(): Boolean {
        // Uses the same path derivation as writeImpliedMeta, so it reads exactly the file that
        // save writes; any step that cannot resolve a path counts as a mismatch.
        val semanticURI = this.state.semanticResource?.uri ?: return false
        val fileString = semanticURI.toFileString() ?: return false
        val dir = Path.of(fileString).parent
        val meta = dir?.resolve(IMPLIED_META_FILE_NAME) ?: return false
        if (!Files.exists(meta)) {
            logger.warn(
                "隐式关系版本戳缺失（{}），将对本工程执行全量物化: {}",
                meta, semanticURI
            )
            return false
        }
        val content = try {
            Files.readString(meta)
        } catch (e: IOException) {
            logger.warn("读取隐式关系版本戳失败: {}", meta, e)
            return false
        }
        // A whole-line check, so line order and extra lines in the file do not affect the
        // result.
        val lines = content.lines()
        // Matching is exact per line, so spaces around a line or an older value in either key give
        // false and trigger rematerialization.
        val matched = lines.contains("rulesVersion=$IMPLIED_RULES_VERSION")
                && lines.contains("libraryVersion=$IMPLIED_LIBRARY_VERSION")
        if (!matched) {
            logger.warn(
                "隐式关系版本不一致（当前 rules={}, library={}），将重新物化: {}",
                IMPLIED_RULES_VERSION, IMPLIED_LIBRARY_VERSION, meta
            )
        }
        return matched
    }

    /**
     * Platform-resource URIs always count as library; any other URI counts only when its path
     * contains the library file name, and a URI without a path does not.
     */
    private fun URI.isLibraryResource(): Boolean {
        if (this.isPlatformResource) {
            return true
        } else {
            val path = this.path() ?: return false
            return path.contains("sysml.library.xmi")
        }
    }

    override fun closeProject() {
        // Resources are unloaded but stay in the set; the first RuntimeException ends the loop,
        // leaving later resources loaded.
        val resourceList = this.resourceSet.resources
        for (resource in resourceList) {
            if (resource.uri == null) continue
            try {
                resource.unload()
            } catch (_: RuntimeException) {
                break
            }
        }
    }

    /**
     * Only unloads; nothing is saved on close.
     */
    override fun close() {
        this.closeProject()
    }

    protected fun deriveSemanticModelURI(sourceURI: URI): URI {
        // For example file:/p/model.xmi becomes file:/p/model.sysml; a source with no extension
        // just gets one appended.
        return sourceURI.trimFileExtension().appendFileExtension("sysml")
    }

    protected fun deriveNotationModelURI(sourceURI: URI): URI {
        // Same as the semantic form but with the notation extension, so both files share a base
        // name.
        return sourceURI.trimFileExtension().appendFileExtension("notation")
    }

    protected fun loadResource(semanticURI: URI, notationURI: URI) {
        // The semantic resource may be a repaired reload built from patched text rather than the
        // provider's own load.
        val semanticResource = loadSemanticResourceWithFallback(semanticURI)
        val notationResource = this.notationResourceProvider.loadResource(notationURI)
        // Both casts throw if a provider returns null or a resource that is not an XMLResource.
        this.state.semanticResource = semanticResource as XMLResource
        this.state.notationResource = notationResource as XMLResource
        // A fresh GlobalNamespace wraps only the top-level Namespace roots of the semantic
        // resource; other root objects are not included.
        this.state.model = GlobalNamespace()
        this.state.model.setNamespaces(semanticResource.contents.filterIsInstance<Namespace>())
        // The first element of the notation content tree must be a UViewpoint, so an empty
        // notation resource or one with a different root throws here.
        this.state.viewpoint = notationResource.allContents.next() as UViewpoint
        LibraryNamespaceProviderSupport.populateLibraryNamespaceProvider(resourceSet)

        // 先建索引，再做版本戳判定与按需物化。
        this.state.indexAllElement()

        // 仅做版本戳判定，本身不触发物化
        this.impliedStampTrusted = evaluateImpliedMeta()
        // 命中版本戳：直接信任已有结果。未命中：向已注册的 AfterLoad 钩子分发全量物化；
        // 成功后保存时才写版本戳，失败/无钩子则下次打开时重试。
        if (!impliedStampTrusted) {
            // True only when the hooks report success. When the stamp matched, this flag is not
            // touched, and saveProject relies on impliedStampTrusted instead.
            impliedMaterialized = ModelStateInitHooks.fireAfterLoad(this.state)
            if (!impliedMaterialized) {
                logger.warn("隐式关系全量物化未成功（未注册钩子或执行异常），本次跳过；保存时不会写入版本戳")
            }
        }
    }

    private fun loadSemanticResourceWithFallback(semanticURI: URI): Resource? {
        return try {
            // Any exception without an UnresolvedReferenceException in its cause chain is rethrown
            // unchanged.
            this.semanticResourceProvider.loadResource(semanticURI)
        } catch (e: Exception) {
            if (!hasUnresolvedReferenceException(e)) throw e
            logger.warn("model.sysml 包含悬空引用，尝试修复引用格式后重新加载: {}", semanticURI, e)

            // The half-loaded resource is unloaded and removed so that createResource below can
            // register a fresh one under the same URI.
            LibraryNamespaceProviderSupport.populateLibraryNamespaceProvider(resourceSet)
            val existing = this.resourceSet.getResource(semanticURI, false)
            existing?.unload()
            this.resourceSet.resources.remove(existing)

            val fileString = semanticURI.toFileString()
            // All repairs act on this UTF-8 string; the file on disk changes only if the model is
            // saved later.
            var content = Files.readString(Path.of(fileString), StandardCharsets.UTF_8)

            var maxIterations = MAX_REPAIR_ITERATIONS
            // Each pass reloads from the current text and repairs one reference on failure, so a
            // file with three bad references loads on the fourth pass. After 100 failed passes it
            // gives up with IllegalStateException.
            while (maxIterations-- > 0) {
                try {
                    val resource = this.resourceSet.createResource(semanticURI)
                    resource.load(ByteArrayInputStream(content.toByteArray(Charsets.UTF_8)), mapOf<Any, Any>())
                    logger.warn("model.sysml 修复后重新加载成功: {}", semanticURI)
                    return resource
                } catch (e2: Exception) {
                    // The failed resource is removed before the next pass for the same reason as
                    // above: createResource must not find an existing entry for this URI.
                    val failed = this.resourceSet.getResource(semanticURI, false)
                    failed?.unload()
                    this.resourceSet.resources.remove(failed)
                    if (!hasUnresolvedReferenceException(e2)) throw e2
                    val unresolvedRef = findUnresolvedReference(e2) ?: throw e2
                    // A null result means no text change was possible, which ends the retries with
                    // the current exception.
                    val fixed = this.repairDanglingReference(content, unresolvedRef, resourceSet)
                    if (fixed == null) {
                        logger.error(
                            "model.sysml 中引用 {} 无法修复，标准库/资源集中找不到对应元素且文本删除失败",
                            unresolvedRef
                        )
                        throw e2
                    }
                    content = fixed
                }
            }
            throw IllegalStateException("model.sysml 修复悬空引用超过最大迭代次数: $semanticURI")
        }
    }

    /**
     * 在整个 ResourceSet 中按 id 查找 EObject，用于验证悬空引用是否在标准库或其他资源中可解析。
     */
    private fun findEObjectByIdAcrossResources(id: String, resourceSet: ResourceSet): EObject? {
        // Resources are searched in set order and the first hit wins; the id is used as a URI
        // fragment of each resource.
        for (resource in resourceSet.resources) {
            val obj = resource.getEObject(id)
            if (obj != null) return obj
        }
        return null
    }

    /**
     * 修复悬空引用：
     * - 若引用的 id 能在 resourceSet（含标准库）中解析到 EObject →
     *   把 `<Tag ref="id" />`/`<Tag ref="id">` 改写为带外部 URI 的形式
     *   `<Tag><ref href="{targetUri}#{id}" /></Tag>`，保留整个元素不被删除。
     * - 若找不到对应元素（包括标准库也没有）→ 退回"删除元素/属性"的文本修复。
     */
    private fun repairDanglingReference(content: String, ref: String, resourceSet: ResourceSet): String? {
        val target = findEObjectByIdAcrossResources(ref, resourceSet)
        // Builds a regex alternation of the escaped attribute names, such as
        // subsettedFeature|subsettingFeature|…, used by both rewrite patterns and the deletion
        // helpers.
        val attrNames = REPAIRABLE_REFERENCE_ATTRIBUTES.joinToString("|") { Regex.escape(it) }

        if (target != null) {
            // The href points at whichever resource holds the found element, for example a library
            // resource.
            val targetUri = target.eResource().uri.toString()

            // 情况 A: `<Tag ...attr="ref" .../>`  自闭合元素
            val selfClosingRegex = Regex("""<([^\s>]+)([^>]*)\s+($attrNames)="$ref"([^>]*)\s*/>""")
            // Self-closing tags are rewritten first; their new open tag no longer carries the
            // attribute, so the open-tag pass below cannot rewrite them a second time.
            var result = selfClosingRegex.replace(content) { match ->
                buildRepairedElement(match, targetUri, ref, selfClosing = true)
            }

            // 情况 B: `<Tag ...attr="ref" ...>`  开标签（保留子元素）
            val openTagRegex = Regex("""<([^\s>]+)([^>]*)\s+($attrNames)="$ref"([^>]*?)>""")
            result = openTagRegex.replace(result) { match ->
                buildRepairedElement(match, targetUri, ref, selfClosing = false)
            }

            // Null when neither pattern changed anything; the deletion fallback below is then not
            // tried, and the caller stops.
            return result.takeIf { it != content }
        }

        // 不可解析：退回删除文本修复
        val repaired = ModelXmlRepairUtil.removeDanglingReferenceElement(content, attrNames, ref)
        if (repaired != null) return repaired
        val repairedAttr = ModelXmlRepairUtil.removeDanglingReferenceAttribute(content, attrNames, ref)
        if (repairedAttr == null) {
            logger.error("model.sysml 引用 {} 删除失败，未匹配到可删除属性或元素", ref)
        }
        return repairedAttr
    }

    /**
     * 把命中的元素 match 重写为 `<Tag attrs><ref href="{uri}#{ref}"/></Tag>` 或
     * `<Tag attrs><ref href="{uri}#{ref}"/>`（开标签形式，保留原有子元素）。
     */
    private fun buildRepairedElement(match: MatchResult, targetUri: String, ref: String, selfClosing: Boolean): String {
        // Groups are tag name, attributes before, matched attribute name, attributes after. For
        // example <e xmi:id="a" type="x1"/> with URI lib.xmi becomes <e xmi:id="a"><type
        // href="lib.xmi#x1"/></e>.
        val tagName = match.groupValues[1]
        val beforeAttr = match.groupValues[2].trim()
        val attrName = match.groupValues[3]
        val afterAttr = match.groupValues[4].trim()
        // 移除命中的引用属性，保留其他属性
        val otherAttrs = listOfNotNull(
            beforeAttr.takeIf { it.isNotEmpty() },
            afterAttr.takeIf { it.isNotEmpty() },
        ).joinToString(" ")
        val openTag = if (otherAttrs.isNotEmpty()) "<$tagName $otherAttrs" else "<$tagName"
        // In the open-tag form, the original children and closing tag stay in place after the
        // inserted child.
        return if (selfClosing) {
            "$openTag><$attrName href=\"$targetUri#$ref\"/></$tagName>"
        } else {
            "$openTag><$attrName href=\"$targetUri#$ref\"/>"
        }
    }

    /**
     * Follows the cause chain recursively, so a wrapped UnresolvedReferenceException at any depth
     * counts.
     */
    private fun hasUnresolvedReferenceException(t: Throwable): Boolean {
        if (t is UnresolvedReferenceException) return true
        return t.cause?.let { hasUnresolvedReferenceException(it) } ?: false
    }

    private fun findUnresolvedReference(t: Throwable): String? {
        // Takes the reference of the first UnresolvedReferenceException in the chain; it serves as
        // both the lookup id and the attribute value matched in the text.
        if (t is UnresolvedReferenceException) return t.reference
        return t.cause?.let { findUnresolvedReference(it) }
    }

    /**
     * Changing either stamp constant makes every earlier stamp file mismatch, so the next load of
     * each project rematerializes.
     */
    companion object {
        /**
         * Only attributes with these names are rewritten by the repair patterns or handed to the
         * deletion helpers.
         */
        private val REPAIRABLE_REFERENCE_ATTRIBUTES = setOf(
            "subsettedFeature",
            "subsettingFeature",
            "redefinedFeature",
            "redefiningFeature",
            "superclassifier",
            "subclassifier",
            "general",
            "specific",
            "type",
            "typedFeature",
            "importedNamespace",
            "memberElement",
            "target",
            "source",
            "referencedFeature"
        )
        /**
         * Caps the repair passes in loadSemanticResourceWithFallback.
         */
        private const val MAX_REPAIR_ITERATIONS = 100

        /** 隐式关系规则版本戳。 */
        private const val IMPLIED_RULES_VERSION = "parrot-0.2.39"

        /** SysML 标准库版本戳。 */
        private const val IMPLIED_LIBRARY_VERSION = "20250201"

        /** 与 model.sysml 同目录的版本戳文件名。 */
        private const val IMPLIED_META_FILE_NAME = "implied.meta"
    }
}
