/*
 * Loads the standard library models once from the XMI path in libraryLoaderConfig and serves them
 * from an immutable snapshot. Every public accessor goes through requireState, which runs
 * loadState through the single-flight initializer and then reads the lateinit state. loadState
 * parses namespaces into the resource set of a fresh interpreter session context and indexes them
 * by their library package's declared name. It then passes the namespaces and that context to
 * ResultSerializer.read. The deprecated resolvers walk the indexed packages by a "::"-separated
 * qualified name.
 */
package cn.com.norromex.artstudio.parrot.model

import cn.com.norromex.artstudio.parrot.common.ResourceProvider
import cn.com.norromex.artstudio.parrot.common.concurrent.SingleFlightInitializer
import cn.com.norromex.artstudio.parrot.interpreter.InterpretRequestContext
import cn.com.norromex.artstudio.parrot.interpreter.ResultSerializer
import cn.com.norromex.artstudio.parrot.interpreter.session.DefaultInterpreterSession
import java.nio.file.Path
import kotlin.time.TimeSource
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.Type
import org.slf4j.LoggerFactory

object LibraryLoader {
    /**
     * Read when the object is first touched, so that first access also loads libraryLoaderConfig
     * and throws if the config file is missing.
     */
    private val libraryPath = libraryLoaderConfig.libraryPath

    private data class LibraryState(
        val libraries: Map<String, Namespace>,
        val namespaces: Map<String, Namespace>,
        val context: InterpretRequestContext,
    )

    /**
     * The block only assigns state, and it runs on an ensureInitialized call, not when the object
     * is constructed.
     */
    private val initialization =
        SingleFlightInitializer {
            state = loadState()
        }

    /**
     * Reading this before the initializer has run throws UninitializedPropertyAccessException, so
     * it is read only through requireState.
     */
    private lateinit var state: LibraryState

    fun getLibraryPackage(name: String): Namespace? = requireState().libraries[name]

    fun getAllLibraryPackage(): List<Namespace> = requireState().libraries.values.toList()

    fun getAllNamespace(): List<Namespace> = requireState().namespaces.values.toList()

    fun getStandardLibraryContext(): InterpretRequestContext = requireState().context

    @Deprecated("remove later")
    fun resolveMembership(qualifiedName: String): Membership? = resolveByQualifiedName(qualifiedName)?.owningMembership as? Membership

    @Deprecated("remove later")
    private fun resolveByQualifiedName(qualifiedName: String): Element? {
        // Example: "Lib::'Part A'::x" gives ["Lib", "'Part A'", "x"]; the first segment selects a
        // root package and each later one descends one level.
        val parts = qualifiedName.split("::")
        if (parts.isEmpty()) return null

        val rootNamespace = requireState().libraries[parts[0]] ?: return null
        var current: Element? = rootNamespace

        for (i in 1 until parts.size) {
            val targetName = parts[i]
            val unquotedName = targetName.removeSurrounding("'")

            // At each level the first owned relationship whose first related element has the
            // segment's declared name, with or without surrounding single quotes, wins, and no
            // match ends the walk with null. A one-segment name skips the loop and returns the
            // root package.
            current =
                current!!
                    .ownedRelationship
                    ?.firstNotNullOfOrNull { rel ->
                        rel
                            .ownedRelatedElement
                            .firstOrNull()
                            ?.takeIf { it.declaredName == targetName || it.declaredName == unquotedName }
                    } ?: return null
        }

        return current
    }

    @Deprecated("remove later")
    private fun resolveImprovedByQualifiedName(qualifiedName: String): Element? {
        val parts = qualifiedName.split("::")
        if (parts.isEmpty()) return null

        val rootNamespace = requireState().libraries[parts[0]] ?: return null
        // Unlike resolveByQualifiedName, this walk descends through parent but returns the last
        // matching relationship, so a one-segment name leaves current null and returns null.
        var parent: Element = rootNamespace
        var current: Element? = null

        for (i in 1 until parts.size) {
            val targetName = parts[i]
            val unquotedName = targetName.removeSurrounding("'")

            // Yields the matching relationship itself rather than its related element
            current =
                parent
                    .ownedRelationship
                    ?.firstNotNullOfOrNull { rel ->
                        rel
                            .ownedRelatedElement
                            .firstOrNull()
                            ?.takeIf { it.declaredName == targetName || it.declaredName == unquotedName }
                            ?.let {
                                parent = it
                                rel
                            }
                    } ?: return null
        }

        return current
    }

    @Deprecated("remove later")
    fun resolveType(qualifiedName: String): Type? = resolveByQualifiedName(qualifiedName) as? Type

    @Deprecated("remove later")
    fun resolveElement(qualifiedName: String): Element? = resolveByQualifiedName(qualifiedName)

    @Deprecated("remove later")
    fun resolveImprovedElement(qualifiedName: String): Element? = resolveImprovedByQualifiedName(qualifiedName)

    /**
     * A false result from ensureInitialized is logged as reuse of the cached state.
     */
    private fun requireState(): LibraryState {
        val initializedByCurrentCall = initialization.ensureInitialized()
        if (!initializedByCurrentCall) {
            logger.info("Standard library state reused from cache")
        }
        return state
    }

    private fun loadState(): LibraryState {
        logger.info("Standard library state loading started")
        val loadStartMark = TimeSource.Monotonic.markNow()

        // Path.resolve returns libraryPath unchanged when it is absolute; otherwise the path is
        // taken relative to the project root.
        val absoluteLibraryPath = ResourceProvider.projectRoot.resolve(Path.of(libraryPath))
        val libraryPathFile = absoluteLibraryPath.toFile()
        val context = DefaultInterpreterSession().lastRequestContext
        // 初始化语义数据
        val xmiParser = DefaultXmiResourceParser(context.resourceSet)

        // 直接获取 Namespace 列表
        val xmiLoadStartMark = TimeSource.Monotonic.markNow()
        // A directory yields every namespace the parser returns and a single file yields one. Any
        // other path yields an empty list, which leaves both maps empty.
        val namespaces: List<Namespace> =
            when {
                libraryPathFile.isDirectory -> xmiParser.parseDirectory(absoluteLibraryPath, Namespace::class.java)
                libraryPathFile.isFile -> listOf(xmiParser.parse(absoluteLibraryPath, Namespace::class.java))
                else -> emptyList()
            }
        val parsedNamespaces = namespaces
        val xmiLoadDuration = xmiLoadStartMark.elapsedNow()
        logger.info(
            "Standard library XMI loaded in {} ms (namespaces={})",
            xmiLoadDuration.inWholeMilliseconds,
            parsedNamespaces.size,
        )

        // Both maps are keyed by the library package's declared name, so a later namespace with
        // the same name replaces an earlier one. getLibraryPackage throws if a namespace's first
        // owned element is not a Package.
        val libraries = mutableMapOf<String, Namespace>()
        val namespacesByName = mutableMapOf<String, Namespace>()
        parsedNamespaces.forEach { namespace ->
            val libraryPackage = namespace.getLibraryPackage()
            libraries[libraryPackage.declaredName] = libraryPackage
            namespacesByName[libraryPackage.declaredName] = namespace
        }
        val contextRestoreMark = TimeSource.Monotonic.markNow()
        // Runs after parsing into context.resourceSet, so it receives the same context the parser
        // filled.
        ResultSerializer.read(
            parsedNamespaces,
            context,
        )
        val contextRestoreDuration = contextRestoreMark.elapsedNow()
        logger.info("Standard library context restored in {} ms", contextRestoreDuration.inWholeMilliseconds)

        // toMap copies the mutable maps, so the published state cannot be changed through them.
        val initializedState =
            LibraryState(
                libraries = libraries.toMap(),
                namespaces = namespacesByName.toMap(),
                context = context,
            )
        val loadDuration = loadStartMark.elapsedNow()
        logger.info(
            "Standard library initialized in {} ms (libraries={})",
            loadDuration.inWholeMilliseconds,
            initializedState.namespaces.size,
        )
        return initializedState
    }

    /**
     * Lets callers pay the loading cost up front by triggering the same load as the first accessor
     * call.
     */
    fun preloadStandardLibraries() {
        initialization.ensureInitialized()
    }

    private val logger = LoggerFactory.getLogger(LibraryLoader::class.java)
}
