/*
 * Watches a resource set for its semantic XML resource and turns edits to that resource's SysML
 * namespaces into text-document events on the event bus. A resource-set adapter finds the semantic
 * resource as resources are added or removed and attaches a content adapter to it. That adapter
 * tracks each top-level Namespace by its XML id and publishes an opened or deleted event as one is
 * added or removed. It also publishes a changed event, plus a refresh to each language server
 * client, when anything inside a namespace changes. While a command stack exists, those inner
 * changes are gathered and sent once the stack reports the command done. start must run before
 * anything is published, and stop clears all state.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.lsp.RefreshSysmlV2Text
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentChanged
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentDeleted
import cn.com.norromex.artstudio.parrot.event.lsp.TextDocumentOpened
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.lsp.DefaultLanguageServer

import com.google.inject.Inject
import com.google.inject.Singleton

import java.util.IdentityHashMap

import org.eclipse.emf.common.command.CommandStack
import org.eclipse.emf.common.command.CommandStackListener
import org.eclipse.emf.common.notify.Notification
import org.eclipse.emf.common.notify.impl.AdapterImpl
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.util.EContentAdapter
import org.eclipse.emf.ecore.util.EcoreUtil
import org.eclipse.emf.ecore.xmi.XMLResource
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.textual.SysMLElementSerializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Keeps one semantic resource in the resource set under watch and sends a didOpen or didClose
 * event for each Namespace that is added to or removed from its top-level contents, and a didChange
 * for each change inside one.
 */
@Singleton
class ParrotNamespaceChangeAdapter @Inject constructor(
    private val resourceSet: ResourceSet,
    private val modelState: ModelState,
) {
    /**
     * Used to build document URIs; while it is null (before start, after stop), open, close and
     * refresh return early.
     */
    private var projectId: String? = null
    private var connectSession: ConnectSession? = null
    private var eventBus: EventBus? = null
    private var semanticResource: XMLResource? = null
    /**
     * True only while the semantic resource is loaded and its ids are built, so contents shuffled
     * during load or unload publish nothing.
     */
    private var acceptingChanges: Boolean = false
    /**
     * Keyed by reference identity, so lookups never depend on how Namespace defines equals or
     * hashCode; holds only top-level namespaces with a non-blank id.
     */
    private val namespaceIds: MutableMap<Namespace, String> = IdentityHashMap()
    private val serializer: SysMLElementSerializer = ParrotProjectEventProcessor.createSysMLElementSerializer()
    private var commandStack: CommandStack? = null
    /**
     * Roots changed by the running command. They are refreshed once it has run, so the interpreter
     * and the clients never get the half-applied text of one notification.
     */
    private val changedRoots: MutableSet<EObject> = linkedSetOf()
    /**
     * The batch is copied and cleared under the lock, then refreshed outside it, so notifications
     * raised meanwhile join the next batch. Being a set, three edits to one root in a single
     * command cause one refresh.
     */
    private val commandStackListener = CommandStackListener {
        synchronized(changedRoots) { changedRoots.toList().also { changedRoots.clear() } }.forEach(::refreshNamespace)
    }

    /**
     * Reacts only to the set's resources list, so a semantic resource added after start is picked
     * up and a removed one is let go.
     */
    private val resourceSetAdapter = object : AdapterImpl() {
        override fun notifyChanged(notification: Notification) {
            if (notification.getFeatureID(ResourceSet::class.java) != ResourceSet.RESOURCE_SET__RESOURCES) {
                return
            }
            when (notification.eventType) {
                Notification.ADD -> attachIfSemantic(notification.newValue)
                Notification.REMOVE -> detachIfCurrent(notification.oldValue)
                Notification.ADD_MANY -> values<Any>(notification.newValue).forEach(::attachIfSemantic)
                Notification.REMOVE_MANY -> values<Any>(notification.oldValue).forEach(::detachIfCurrent)
            }
        }
    }

    private val resourceAdapter = object : EContentAdapter() {
        override fun notifyChanged(notification: Notification) {
            // Super keeps this adapter on every element of the resource, so changes inside a root
            // namespace arrive here too.
            super.notifyChanged(notification)
            (notification.notifier as? EObject)?.let { element ->
                if (!notification.isTouch) {
                    val root = EcoreUtil.getRootContainer(element)
                    // Without a command stack, nothing tells when a change is over: each one is sent.
                    if (commandStack == null) refreshNamespace(root) else synchronized(changedRoots) { changedRoots += root }
                }
                // Element notifications stop here, so only the resource's own notifications reach
                // the handling below.
                return
            }
            val resource: XMLResource = (notification.notifier as? XMLResource) ?: return
            if (resource !== semanticResource) {
                return
            }
            when (notification.getFeatureID(Resource::class.java)) {
                // A contents change while unloaded belongs to loading or unloading, so ids are
                // dropped instead of opening each namespace; the later isLoaded change rebuilds
                // them.
                Resource.RESOURCE__CONTENTS -> if (!resource.isLoaded) {
                    acceptingChanges = false
                    namespaceIds.clear()
                } else {
                    handleContentsChange(notification)
                }

                Resource.RESOURCE__IS_LOADED -> updateLoadedState(resource)
            }
        }
    }

    fun start(
        projectSession: ProjectSession,
        connectSession: ConnectSession,
        eventBus: EventBus,
    ) {
        // Stopping first keeps repeated start calls from adding a second listener or keeping the
        // old session.
        stop()
        projectId = projectSession.projectId
        this.connectSession = connectSession
        this.eventBus = eventBus
        resourceSet.eAdapters().plusAssign(resourceSetAdapter)
        // With no command stack, the content adapter refreshes on each notification instead of
        // batching.
        commandStack = modelState.commandStack?.also { it.addCommandStackListener(commandStackListener) }
        // Prefers the model state's resource; otherwise the first XML resource named model.sysml.
        // Attaching only records ids, so namespaces already present get no didOpen.
        val semanticResource: XMLResource? = modelState.semanticResource
            ?: resourceSet.resources
                .asSequence()
                .filterIsInstance<XMLResource>()
                .firstOrNull(::isSemanticResource)
        semanticResource?.let(::attachSemanticResource)
    }

    fun stop() {
        // The resource is detached first, so no content change is handled while the session fields
        // are being cleared.
        detachSemanticResource()
        resourceSet.eAdapters().minusAssign(resourceSetAdapter)
        commandStack?.removeCommandStackListener(commandStackListener)
        commandStack = null
        synchronized(changedRoots) { changedRoots.clear() }
        connectSession = null
        eventBus = null
        projectId = null
    }

    private fun attachIfSemantic(value: Any?) {
        val resource: XMLResource = (value as? XMLResource) ?: return
        if (isSemanticResource(resource)) {
            attachSemanticResource(resource)
        }
    }

    private fun detachIfCurrent(value: Any?) {
        if (value === semanticResource) {
            detachSemanticResource()
        }
    }

    private fun attachSemanticResource(resource: XMLResource) {
        // Attaching the same resource twice would add the content adapter twice and rebuild ids
        // for nothing.
        if (resource === semanticResource) {
            return
        }
        detachSemanticResource()
        semanticResource = resource
        resource.eAdapters().plusAssign(resourceAdapter)
        updateLoadedState(resource)
    }

    private fun detachSemanticResource() {
        acceptingChanges = false
        semanticResource?.eAdapters()?.minusAssign(resourceAdapter)
        namespaceIds.clear()
        semanticResource = null
    }

    /**
     * Loading order matters: ids are built before changes are accepted, so the first accepted
     * change already finds its namespace.
     */
    private fun updateLoadedState(resource: XMLResource) {
        if (!resource.isLoaded) {
            acceptingChanges = false
            namespaceIds.clear()
            return
        }
        rebuildNamespaceIds(resource)
        acceptingChanges = true
    }

    /**
     * For example, contents of two namespaces with ids, one with a blank id and one other element
     * give two entries; refreshes of the blank-id namespace then return early.
     */
    private fun rebuildNamespaceIds(resource: XMLResource) {
        namespaceIds.clear()
        resource.contents.forEach { content ->
            val namespace: Namespace = (content as? Namespace) ?: return@forEach
            val namespaceId: String? = resource.getID(namespace)
            if (!namespaceId.isNullOrBlank()) {
                namespaceIds[namespace] = namespaceId
            }
        }
    }

    private fun handleContentsChange(notification: Notification) {
        if (!acceptingChanges) {
            return
        }
        // With no session, or a closed one, structural changes publish nothing and the id map is
        // left as it was.
        val connectSession = connectSession ?: return
        if (connectSession.isClosed()) {
            return
        }
        when (notification.eventType) {
            // Replacing a top-level element closes the old namespace before opening the new one,
            // so its id is freed first.
            Notification.SET -> {
                closeNamespace(notification.oldValue)
                openNamespace(notification.newValue)
            }
            Notification.ADD -> openNamespace(notification.newValue)
            Notification.REMOVE -> closeNamespace(notification.oldValue)
            Notification.ADD_MANY -> values<Any>(notification.newValue).forEach(::openNamespace)
            Notification.REMOVE_MANY -> values<Any>(notification.oldValue).forEach(::closeNamespace)
        }
    }

    private fun openNamespace(value: Any?) {
        val namespace: Namespace = (value as? Namespace) ?: return
        val resource: XMLResource = semanticResource ?: return
        val projectId: String = projectId ?: return
        // A namespace without a usable id cannot get a URI, so it is skipped and never tracked.
        val namespaceId: String = resource.getID(namespace)?.takeIf(String::isNotBlank) ?: run {
            LOGGER.warn("Skip Parrot didOpen because namespace id is missing, projectId={}", projectId)
            return
        }
        // The id is recorded before serialising, so a namespace whose text fails here can still be
        // refreshed and closed later.
        namespaceIds[namespace] = namespaceId
        val text: String = runCatching { serializer.doSwitch(namespace) }
            .onFailure {
                LOGGER.warn(
                    "Failed to serialize namespace for Parrot didOpen, projectId={}, namespaceId={}",
                    projectId,
                    namespaceId,
                    it,
                )
            }
            .getOrNull() ?: return
        val uri: String = ParrotProjectEventProcessor.buildTextDocumentUri(projectId, namespaceId)
        // A newly opened document starts at version 0.
        val param: TextDocumentParam = runCatching {
            TextDocumentParam(
                SourceSnapshotId(
                    TextDocumentId(uri),
                    0,
                ),
                false,
                text,
                namespaceId,
            )
        }.onFailure {
            LOGGER.warn(
                "Failed to build Parrot didOpen event, projectId={}, namespaceId={}",
                projectId,
                namespaceId,
                it,
            )
        }.getOrNull() ?: return
        // Each error that publishSafely returns is logged; nothing is published when there is no
        // event bus.
        eventBus
            ?.publishSafely(TextDocumentOpened(param))
            ?.forEach { error ->
                LOGGER.warn(
                    "Failed to publish Parrot didOpen, projectId={}, namespaceId={}",
                    projectId,
                    namespaceId,
                    error,
                )
            }
    }

    /**
     * A change inside a root namespace serialises its text again and sends it to the interpreter
     * under the version the document has when it differs. Each language server client of the project is told the
     * new text the way a sysml/didOpen is answered, with no version, so the client's next didChange (its last
     * version + 1) must not find that version taken.
     */
    private fun refreshNamespace(value: Any?) {
        val namespace: Namespace = (value as? Namespace) ?: return
        // Only tracked top-level namespaces are refreshed; any other root ends here.
        val namespaceId: String = namespaceIds[namespace] ?: return
        val connectSession = connectSession?.takeIf { acceptingChanges && !it.isClosed() } ?: return
        val uri: String = ParrotProjectEventProcessor.buildTextDocumentUri(projectId ?: return, namespaceId)
        val text: String = runCatching { serializer.doSwitch(namespace) }
            .onFailure { LOGGER.warn("Failed to serialize namespace for Parrot didChange, uri={}", uri, it) }
            .getOrNull() ?: return
        // The interpreter's last result for this URI supplies both the text to compare and the
        // version to reuse.
        val session = connectSession.interpreterInjector.getInstance(ParrotInterpreter::class.java).getInterpreterSession()
        val current = session.lastResult.getTextDocumentResult(TextDocumentId(uri))
        // A change that leaves the text as the interpreter has it (such as an id) sends nothing.
        if (current?.sourceFile?.text == text) {
            return
        }
        // For example, if the interpreter holds version 4, the change and every client refresh
        // carry 4; with no result yet, both carry 0.
        val version: Int = current?.id?.version ?: 0
        // The injector list is copied under its own lock before iterating. Only
        // DefaultLanguageServer instances with a non-blank client id get a refresh, so two
        // injectors, one blank, yield two events.
        val events = listOf(TextDocumentChanged(TextDocumentParam(SourceSnapshotId(TextDocumentId(uri), version), false, text, namespaceId))) +
            synchronized(connectSession.lspInjectors) { connectSession.lspInjectors.toList() }
                .mapNotNull { (it.getInstance(LanguageServer::class.java) as? DefaultLanguageServer)?.getModelTreeClientId() }
                .filter(String::isNotBlank)
                .map { RefreshSysmlV2Text(DidOpenTextDocumentParams(TextDocumentItem(uri, "sysml", version, text)), it) }
        // The change to the interpreter is published before the client refreshes; errors returned
        // for one event are logged before the next is published.
        events.forEach { event ->
            eventBus?.publishSafely(event)?.forEach { error -> LOGGER.warn("Failed to publish {}, uri={}", event.javaClass.simpleName, uri, error) }
        }
    }

    private fun closeNamespace(value: Any?) {
        val namespace: Namespace = (value as? Namespace) ?: return
        val projectId: String = projectId ?: return
        // Removing the id also makes later refreshes of this namespace object return at the id
        // lookup.
        val namespaceId: String = namespaceIds.remove(namespace) ?: run {
            LOGGER.warn("Skip Parrot didClose because namespace id is missing, projectId={}", projectId)
            return
        }
        val params = DidCloseTextDocumentParams(
            TextDocumentIdentifier(
                ParrotProjectEventProcessor.buildTextDocumentUri(projectId, namespaceId),
            ),
        )
        eventBus
            ?.publishSafely(TextDocumentDeleted(params))
            ?.forEach { error ->
                LOGGER.warn(
                    "Failed to publish Parrot didClose, projectId={}, namespaceId={}",
                    projectId,
                    namespaceId,
                    error,
                )
            }
    }

    private fun isSemanticResource(resource: Resource): Boolean {
        // When the model state names a resource, identity with it alone decides.
        modelState.semanticResource?.let { stateResource: Resource ->
            return resource === stateResource
        }
        // Without a semantic resource in the model state, recognise it by its file name.
        val uri = resource.uri ?: return false
        return uri.lastSegment() == "model.sysml"
    }

    /**
     * The unchecked cast lets ADD_MANY and REMOVE_MANY lists be walked item by item; a value that
     * is not iterable gives an empty list.
     */
    private fun <T : Any> values(value: Any?): Iterable<T> {
        return value as? Iterable<T> ?: emptyList()
    }

    private companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(ParrotNamespaceChangeAdapter::class.java)
    }
}
