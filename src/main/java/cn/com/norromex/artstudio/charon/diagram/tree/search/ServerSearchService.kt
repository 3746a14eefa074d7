/*
 * Searches the loaded model for elements whose display name contains a query, and returns a new
 * explorer tree that holds only those hits and their owner chains. `search` reads the query and
 * options from the editor context. `collectHits` then walks the user root namespaces depth-first
 * and, unless filtering is on, the preloaded library packages, stopping once the limit is reached.
 * Hits are keyed by node id in insertion order, so the first match for an id wins. `buildNewRoot`
 * places each hit under a Global Namespace or a Used Projects > Standard Libraries container,
 * building each ancestor node once through a shared cache and labelling it with the registered
 * visitors.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.search

import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptions
import cn.com.norromex.artstudio.charon.diagram.base.display.TreeDisplayOptionsContext
import cn.com.norromex.artstudio.charon.diagram.tree.config.TreeLoadConfig
import cn.com.norromex.artstudio.charon.diagram.tree.types.namespaceType
import cn.com.norromex.artstudio.charon.diagram.tree.types.packageType
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.AbstractLabelVisitor
import cn.com.norromex.artstudio.charon.diagram.tree.visitor.LabelVisitorRegistry
import cn.com.norromex.artstudio.charon.glsp.graph.GGraph
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GGraphBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext
import cn.com.norromex.artstudio.charon.project.gmodel.ext.GLabelExtensionBuilder
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import com.google.inject.Inject
import kotlin.collections.ArrayDeque
import kotlin.jvm.optionals.getOrNull
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.ViewUsage

/**
 * Server-side Model Explorer find-in-model service.
 *
 * The service searches the model in one pass, deduplicates hits by node id, then
 * builds a fresh GModelRoot tree containing the hits and their ancestors.
 */
open class ServerSearchService {
    /**
     * The injected fields must be set before any method runs; `state` supplies both the model
     * roots and the index used to derive node ids.
     */
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var labelVisitorRegistry: LabelVisitorRegistry

    @Inject
    lateinit var treeLoadConfig: TreeLoadConfig

    /**
     * Used only as the visible label of the Global Namespace container.
     */
    @Inject
    @ProjectName
    lateinit var projectName: String

    /**
     * Search the model using the keyword from the first selected element id and the context args.
     *
     * The request tree is built under the TreeDisplayOptions taken from the args and returned as the
     * response root.
     */
    fun search(editorContext: EditorContext): ServerSearchResult {
        // Only the first selected id is used as the keyword, with whitespace trimmed. A missing or
        // blank id gives an empty query, which skips scanning and returns a root with no children.
        val query = editorContext.selectedElementIds?.firstOrNull()?.trim() ?: ""
        val args = editorContext.args ?: emptyMap()
        val searchType = args[ARG_SEARCH_TYPE] ?: SEARCH_TYPE_ANY
        // A missing value gives false, so libraries are searched by default; only a value that
        // reads as "true", ignoring case, restricts the search to the user model.
        val applyFilter = args[ARG_APPLY_FILTER].toBoolean()
        // A missing or non-numeric limit falls back to 500; zero or a negative value means no
        // limit, as checked in `tryAdd`.
        val limit = args[ARG_LIMIT]?.toIntOrNull() ?: DEFAULT_LIMIT
        // Both hit collection and tree building run inside this options scope, so the label
        // visitors see the requested display options.
        val root = TreeDisplayOptionsContext.withOptions(TreeDisplayOptions.from(args)) {
            val hits = if (query.isEmpty()) emptyList() else collectHits(query, searchType, applyFilter, limit)
            buildNewRoot(hits)
        }
        return ServerSearchResult(
            actions = emptyList(),
            args = args,
            newRoot = root,
        )
    }

    /**
     * Returns hits in the order they were found. As soon as one scan reports that the limit is
     * reached, the remaining roots and all libraries are skipped.
     */
    internal fun collectHits(query: String, searchType: String, applyFilter: Boolean, limit: Int): List<SearchHit> {
        val hits = LinkedHashMap<String, SearchHit>()
        // Any search type other than "View", including unknown values, matches every element kind.
        val viewOnly = searchType == SEARCH_TYPE_VIEW
        for (root in state.model.rootNamespaces) {
            if (!scanOwnedElements(root, false) { element, inLibrary ->
                    tryAdd(viewOnly, query, hits, limit, element, inLibrary)
                }
            ) return hits.values.toList()
        }
        if (!applyFilter) {
            // Libraries are preloaded first so that `allLibraryPackages` can return the standard
            // library packages.
            preloadLibraries()
            for (root in allLibraryPackages()) {
                if (!scanOwnedElements(root, true) { element, inLibrary ->
                        tryAdd(viewOnly, query, hits, limit, element, inLibrary)
                    }
                ) return hits.values.toList()
            }
        }
        return hits.values.toList()
    }

    /**
     * Iterative depth-first preorder walk with an explicit stack, so deep trees do not grow the
     * call stack. Returns false as soon as the callback returns false, and true once the whole
     * subtree has been visited.
     */
    private fun scanOwnedElements(
        root: Element,
        inLibrary: Boolean,
        tryAdd: (Element, Boolean) -> Boolean,
    ): Boolean {
        val stack = ArrayDeque<Element>()
        stack.add(root)
        while (stack.isNotEmpty()) {
            val element = stack.removeLast()
            if (!tryAdd(element, inLibrary)) return false
            val relationships = element.ownedRelationship
            // Pushing in reverse makes the pop order follow document order: related elements [A,
            // B] are pushed as B then A, so A is visited first.
            for (i in relationships.indices.reversed()) {
                val related = relationships[i].ownedRelatedElement
                for (j in related.indices.reversed()) {
                    val child = related[j]
                    // Only owned non-relationship elements are scanned; relationship
                    // elements themselves are not descended into.
                    if (child !is Relationship) {
                        stack.add(child)
                    }
                }
            }
        }
        return true
    }

    /**
     * The declared name is preferred over the name, and a blank value counts as absent; elements
     * with neither are never matched.
     */
    private fun displayName(element: Element): String? {
        val declared = element.declaredName
        if (!declared.isNullOrBlank()) return declared
        val name = element.name
        if (!name.isNullOrBlank()) return name
        return null
    }

    // ---- response-tree construction ---------------------------------------------

    /**
     * Rebuild a brand-new GModelRoot for the search hits.
     */
    internal fun buildNewRoot(hits: List<SearchHit>): GModelRoot {
        // Each call builds a new graph with a fixed id, a fixed type and revision 0.
        val graph = GGraphBuilder().build()
        graph.id = "default-model-explorer"
        graph.type = "as_graph"
        graph.revision = 0

        // nodeId -> GModelElement. Keys include synthetic branch containers and
        // real hit ancestors so shared parents are created once.
        val nodeCache = HashMap<String, GModelElement>()

        for (hit in hits) {
            // Each hit starts again at its container, then walks from the outermost owner down to
            // the hit itself.
            var parent: GModelElement = containerFor(graph, nodeCache, hit.inLibrary)
            for (ancestor in ancestorChain(hit.element)) {
                // If an ancestor has no id or cannot be labelled, the rest of the chain is
                // skipped, including the hit, while outer nodes already added stay in place.
                val id = nodeId(ancestor) ?: break
                var node = nodeCache[id]
                if (node == null) {
                    // For example, hits A::B::x and A::B::y: the first creates A, B and x, and the
                    // second finds A and B in the cache and adds only y under B.
                    node = buildSelfNode(ancestor, hit.inLibrary) ?: break
                    nodeCache[id] = node
                    parent.children.add(node)
                }
                // Whether newly built or already present, chain onto it for the
                // next (deeper) ancestor.
                parent = node
            }
        }
        return graph
    }

    // ---- Active Model / Global/Standard Libraries containers ------------

    /**
     * Containers for loaded system roots: the Global Namespace and the
     * Used Projects > Standard Libraries branch. Containers are added once and
     * cached, so hits can be added under them without duplicate container nodes.
     */
    private fun containerFor(
        root: GModelRoot,
        nodeCache: HashMap<String, GModelElement>,
        inLibrary: Boolean,
    ): GModelElement {
        if (!inLibrary) {
            // Non-library system root -> Global Namespace.
            return nodeCache.getOrPut(GLOBAL_NAMESPACE) {
                val global = buildVirtual(namespaceType.elementTypeId, GLOBAL_NAMESPACE, projectName)
                root.children.add(global)
                global
            }
        }
        // Library root -> Used Projects > Standard Libraries.
        val usedProjects = nodeCache.getOrPut(USED_PROJECTS) {
            val node = buildVirtual(packageType.elementTypeId, USED_PROJECTS, "Used Projects")
            root.children.add(node)
            node
        }
        // Standard Libraries is nested under Used Projects, which is created just before it, so
        // the parent always exists.
        return nodeCache.getOrPut(STANDARD_LIBRARIES) {
            val node = buildVirtual(packageType.elementTypeId, STANDARD_LIBRARIES, "Standard Libraries")
            usedProjects.children.add(node)
            node
        }
    }

    /**
     * Virtual containers get fixed ids and text and are not tied to any model element.
     */
    private fun buildVirtual(typeId: String, id: String, text: String): GModelElement =
        GLabelExtensionBuilder(typeId).id(id).text(text).build()

    // ---- self node from a real element ----------------------------------------

    private fun buildSelfNode(element: Element, inLibrary: Boolean): GModelElement? {
        // An element class with no registered visitor, or with a visitor that is not an
        // `AbstractLabelVisitor`, yields null, which cuts the chain in `buildNewRoot`.
        val visitor = labelVisitorRegistry.get(element.eClass()).getOrNull()
            as? AbstractLabelVisitor ?: return null
        val node = withLibraryContext(visitor, inLibrary) {
            visitor.visitSelf(element)
        } ?: return null
        // With lazy loading, a namespace that is not a Type and has semantic children is flagged
        // "dynamic", so its children can be requested later; types are never flagged here.
        if (treeLoadConfig.lazy && isLazyBoundaryNamespace(element) && hasSemanticChildren(element)) {
            node.args["dynamic"] = true
        }
        return node
    }

    private fun isLazyBoundaryNamespace(element: Element): Boolean =
        element is Namespace && element !is Type

    /**
     * Follows owner links up to the top, adding each element at the front, so the list runs from
     * the outermost root to the hit. For example, x owned by B owned by A gives [A, B, x].
     */
    private fun ancestorChain(hit: Element): List<Element> {
        val chain = ArrayDeque<Element>()
        var current: Element? = hit
        while (current != null) {
            chain.addFirst(current)
            current = current.owner
        }
        return chain
    }

    /**
     * Open so subclasses can replace library loading; `collectHits` calls it before
     * `allLibraryPackages`.
     */
    protected open fun preloadLibraries() {
        LibraryLoader.preloadStandardLibraries()
    }

    protected open fun allLibraryPackages(): List<Namespace> = LibraryLoader.getAllLibraryPackage()

    /**
     * True if any of the owned collections checked here is non-empty; only the checks that match
     * the element's kind apply.
     */
    private fun hasSemanticChildren(element: Element): Boolean {
        if (element.ownedRelationship.isNotEmpty()) return true
        if (element is Relationship && element.ownedRelatedElement.isNotEmpty()) return true
        if (element is Type && element.ownedSpecialization.isNotEmpty()) return true
        if (element is Feature && element.ownedTypeFeaturing.isNotEmpty()) return true
        return false
    }

    /**
     * The model index id is preferred, with the element's own `elementId` as fallback. The result
     * is null only if both are absent, and such elements never become hits or tree nodes.
     */
    private fun nodeId(element: Element): String? {
        val index = state.modelIndex
        val id = index.getModelId(element)
        if (id != null) return id
        return element.elementId
    }

    // ---- library visitor tagging --------------------------------------------

    private fun <T> withLibraryContext(
        visitor: AbstractLabelVisitor,
        inLibrary: Boolean,
        block: () -> T,
    ): T {
        // The previous flag is restored in `finally`, even if `visitSelf` throws, so the shared
        // visitor is not left tagged for later calls.
        val old = visitor.inStandardLibraryTree
        visitor.inStandardLibraryTree = inLibrary
        return try {
            block()
        } finally {
            visitor.inStandardLibraryTree = old
        }
    }

    /**
     * `inLibrary` decides which container the hit is placed under.
     */
    internal data class SearchHit(val element: Element, val inLibrary: Boolean)

    private fun tryAdd(
        viewOnly: Boolean,
        query: String,
        hits: LinkedHashMap<String, SearchHit>,
        limit: Int,
        element: Element,
        inLibrary: Boolean,
    ): Boolean {
        /**
         * Returning true means the scan should continue, so every non-matching element lets the
         * walk go on.
         */
        if (viewOnly && element !is ViewUsage) return true
        val name = displayName(element) ?: return true
        if (!name.contains(query, ignoreCase = true)) return true
        val id = nodeId(element) ?: return true
        /**
         * If the same id is seen twice, the first hit and its `inLibrary` flag are kept and the
         * size does not grow.
         */
        hits.putIfAbsent(id, SearchHit(element, inLibrary))
        /**
         * With limit 2, the first hit gives size 1 and the scan continues; the second gives size
         * 2, so this returns false and the search stops. With limit 0 the search never stops
         * early.
         */
        return limit <= 0 || hits.size < limit
    }

    companion object {
        /** Stable context id for server-side search (the extension context id). */
        const val CONTEXT_ID = "context-server-search"

        // Argument keys read from the editor context args.
        const val ARG_SEARCH_TYPE = "searchType"
        const val ARG_APPLY_FILTER = "applyFilter"
        const val ARG_LIMIT = "limit"

        /**
         * These are compared against the `searchType` argument.
         */
        const val SEARCH_TYPE_ANY = "Any Element"
        const val SEARCH_TYPE_VIEW = "View"
        const val DEFAULT_LIMIT = 500

        /**
         * Serve both as the ids of the virtual container nodes and as their `nodeCache` keys.
         */
        private const val GLOBAL_NAMESPACE = "global-namespace"
        private const val USED_PROJECTS = "used-projects"
        private const val STANDARD_LIBRARIES = "standard-libraries"
    }
}
