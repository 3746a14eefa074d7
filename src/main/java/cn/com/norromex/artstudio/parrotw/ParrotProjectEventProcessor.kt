/*
 * Turns parrot events for one project session into GLSP actions, and builds the first workspace
 * text for the interpreter. handleEvent picks a branch by event type. Locate and synchronous
 * events look up the diagram session named by the event's model tree client id and run a provider
 * or dispatcher from that session's injector. Library-load events become a toast sent to every
 * diagram session, and a text refresh opens an editor in the requesting client. Workspace
 * initialization serializes each root Namespace of the model index and publishes them together as
 * one WorkspaceInterpretRequested on the given bus. The object keeps no state of its own; each
 * call reads what it needs from the ProjectSession.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.actions.OpenEditorAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.features.navigation.TreeLocateActionProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.project.parrot.ParrotSynchronousOperationDispatcher
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import cn.com.norromex.artstudio.parrot.event.interpreter.WorkspaceInterpretRequested
import cn.com.norromex.artstudio.parrot.event.lsp.InitializWorkspace
import cn.com.norromex.artstudio.parrot.event.lsp.LocateOnModelTree
import cn.com.norromex.artstudio.parrot.event.lsp.RefreshSysmlV2Text
import cn.com.norromex.artstudio.parrot.event.lsp.StandardLibraryLoadStarted
import cn.com.norromex.artstudio.parrot.event.lsp.StandardLibraryLoadStarting
import cn.com.norromex.artstudio.parrot.event.lsp.Synchronous
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentParam
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId

import java.net.URI
import java.nio.file.Paths

import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.textual.SysMLElementSerializer
import org.eclipse.syson.sysml.textual.utils.FileNameDeresolver

object ParrotProjectEventProcessor {
    fun handleEvent(projectSession: ProjectSession, eventBus: EventBus, event: ParrotEvent) {
        when (event) {
            is LocateOnModelTree -> this.locateOnModelTree(projectSession, event)
            is Synchronous -> this.dispatchSynchronousOperation(projectSession, event)
            is StandardLibraryLoadStarting ->
                this.notifyAllFrontend(projectSession, "加载 StandardLibrary 库文件：start")

            is StandardLibraryLoadStarted ->
                this.notifyAllFrontend(projectSession, "加载 StandardLibrary 库文件: success")

            is RefreshSysmlV2Text -> this.refreshSysmlV2Text(projectSession, event)
            is InitializWorkspace -> this.initializeLspWorkspace(projectSession, eventBus)
        }
    }

    private fun dispatchSynchronousOperation(projectSession: ProjectSession, event: Synchronous) {
        val modelTreeClientId = event.modelTreeClientId
        // The session is chosen by the client id the event carries, so the dispatcher comes from
        // that client's diagram injector, not a shared one.
        val diagramSession = projectSession.diagramSessionManager.getDiagramSession(modelTreeClientId).get()
        val dispatcher = diagramSession.injector.getInstance(ParrotSynchronousOperationDispatcher::class.java)
        dispatcher.dispatch()
    }

    fun locateOnModelTree(projectSession: ProjectSession, event: LocateOnModelTree) {
        val elementId = event.elementId
        val modelTreeClientId = event.modelTreeClientId
        // A null or blank element id ends the call before any session lookup, so no locate actions
        // are built.
        if (elementId.isNullOrBlank()) {
            return
        }

        val diagramSession = projectSession.diagramSessionManager.getDiagramSession(modelTreeClientId).get()
        val provider = diagramSession.injector.getInstance(TreeLocateActionProvider::class.java)
        val actions = provider.buildLocateActions(projectSession, elementId)
        // When the provider returns an empty list, nothing is sent to the client.
        if (actions.isNotEmpty()) {
            diagramSession.actionDispatcher.dispatchAll(actions)
        }
    }

    private fun notifyAllFrontend(projectSession: ProjectSession, message: String) {
        val toastAction = ShowToastMessageAction(
            message,
            projectSession.projectId
        )
        // The same action instance goes to each diagram session of the project; when the project
        // has no sessions, no toast is shown.
        projectSession.diagramSessionManager.getDiagramSessions().forEach { it.dispatch(toastAction) }
    }

    private fun refreshSysmlV2Text(projectSession: ProjectSession, event: RefreshSysmlV2Text) {
        val uri = event.params.textDocument.uri
        val text = event.params.textDocument.text
        val id = this.toTextDocumentId(uri)
        val ext = this.toTextDocumentExt(uri)

        val modelState = projectSession.getInstance(ModelState::class.java)
        val modelIndex: ModelIndex = modelState.modelIndex
        // The id derived from the file name is used as the model key. If that model is not a
        // Namespace, the editor title falls back to "<unnamed>".
        val rootNamespace: Namespace? = modelIndex.getModel(id).get() as? Namespace
        val openEditorAction = OpenEditorAction(id, ext, rootNamespace?.declaredName ?: "<unnamed>", text)

        val modelTreeClientId = event.modelTreeClientId
        // The editor is opened only in the session of the client that asked for the refresh, not
        // in every session.
        projectSession.diagramSessionManager
            .getDiagramSession(modelTreeClientId)
            .get()
            .let { session -> session.dispatch(openEditorAction) }
    }

    /**
     * 初始化 LSP Workspace。
     *
     * 从 ModelState 取 ModelIndex，将顶层 Namespace 序列化后通过 EventBus 发布 WorkspaceInterpretRequested。
     */
    private fun initializeLspWorkspace(projectSession: ProjectSession, eventBus: EventBus) {
        val modelState = projectSession.getInstance(ModelState::class.java)
        val modelIndex: ModelIndex = modelState.modelIndex
        val projectId = projectSession.projectId

        // modelIndex::getModelId supplies the id that each Namespace's document URI is built from.
        val textDocuments = buildTextDocumentParams(modelIndex.getAllModels().asSequence(), modelIndex::getModelId, projectId)
        // When no Namespace yields a document, because there are none or every one failed, nothing
        // is published.
        if (textDocuments.isEmpty()) {
            return
        }

        eventBus.publish(WorkspaceInterpretRequested(textDocuments))
    }

    private fun toTextDocumentId(uri: String): String {
        val fileName = this.toUriFileName(uri)
        // The whole name is the fallback when there is no dot, so "Core" stays "Core"; only the
        // last dot splits, so "a.b.sysml" gives "a.b".
        return fileName.substringBeforeLast('.', fileName)
    }

    private fun toTextDocumentExt(uri: String): String {
        val fileName = this.toUriFileName(uri)
        // With no dot the extension is empty; "a.b.sysml" gives "sysml".
        return fileName.substringAfterLast('.', "")
    }

    /**
     * If the value is not a URI that Paths can turn into a path, or has no file name, any
     * exception falls back to the text after the last '/'.
     */
    private fun toUriFileName(value: String): String =
        runCatching { Paths.get(URI(value)).fileName.toString() }
            .getOrElse { value.substringAfterLast('/') }

    /**
     * 构造工作区文档 URI。
     *
     * 格式：`file:///{projectId}/{namespaceId}.sysml`
     */
    fun buildTextDocumentUri(projectId: String, namespaceId: String): String =
        "file:///$projectId/$namespaceId.sysml"

    /**
     * 批量构建 TextDocumentParam 列表。
     *
     * 对每个顶层 Namespace（eContainer == null），调用 [buildTextDocumentParam] 序列化；
     * 单个 Namespace 的序列化异常会被吞掉（runCatching），不影响其他 Namespace。
     */
    private fun buildTextDocumentParams(
        models: Sequence<Any?>,
        resolveModelId: (Namespace) -> String?,
        projectId: String
    ): List<TextDocumentParam> {
        // A single serializer is created and shared by every Namespace in this batch.
        val serializer = this.createSysMLElementSerializer()
        return models
            .filterIsInstance<Namespace>()
            .filter { it.eContainer() == null }
            .mapNotNull { namespace ->
                this.buildTextDocumentParam(namespace, resolveModelId(namespace), serializer, projectId)
            }
            .toList()
    }

    /**
     * 序列化单个 Namespace 为 TextDocumentParam。
     *
     * - namespaceId 为 null 或空白时返回 null（无法构造唯一文档 URI）
     * - 序列化由 SysMLElementSerializer 执行：将 EMF EObject 树序列化为 SysML v2 文本
     * - version = 0：快照初始版本
     */
    private fun buildTextDocumentParam(
        namespace: Namespace,
        namespaceId: String?,
        serializer: SysMLElementSerializer,
        projectId: String
    ): TextDocumentParam? {
        if (namespaceId.isNullOrBlank()) {
            return null
        }

        return runCatching {
            val textDocumentId = TextDocumentId(buildTextDocumentUri(projectId, namespaceId))
            val id = SourceSnapshotId(textDocumentId, 0)
            TextDocumentParam(id, false, serializer.doSwitch(namespace), namespaceId)
        }.getOrNull()
    }

    /**
     * 创建 SysML 文本序列化器，用于将 EMF 模型树转换为 SysML v2 文本。
     */
    fun createSysMLElementSerializer(): SysMLElementSerializer = SysMLElementSerializer(
        System.lineSeparator(),
        "    ",
        FileNameDeresolver()
    ) {}
}
