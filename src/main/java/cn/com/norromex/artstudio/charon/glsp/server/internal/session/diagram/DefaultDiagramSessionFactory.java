/*
 * Builds a DefaultDiagramSession from the initialize parameters and the project session that owns
 * it. It finds the live server connection by websocket session id, then mixes the DiagramModule
 * configured for the project and diagram type with a capacity module holding the client's action
 * kinds and a module carrying the session's identifiers. From that mix it creates a child of the
 * project's injector. Before returning, it copies all actions from the diagram's registry into the
 * ProjectActionRegistry, so this happens on every create call.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.diagram;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramCapacityModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramSessionInfoModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ProjectActionRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeDiagramSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.utils.ModuleUtil;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.LinkedHashSet;

public class DefaultDiagramSessionFactory implements DiagramSessionFactory {

    /**
     * Set by field injection, so create only works on an instance obtained through the injector.
     */
    @Inject
    protected ModuleManager moduleManager;

    @Override
    public DiagramSession create(ProjectSession projectSession, InitializeDiagramSessionParameters params) {
        final String clientSessionId = params.getClientSessionId();
        final String diagramType = params.getDiagramType();
        final String diagramId = params.getDiagramId();
        final String sessionId = params.getSessionId();
        final String websocketSessionId = params.getWebsocketSessionId();
        final String projectType = projectSession.getProjectType();
        // orElseThrow raises NoSuchElementException when no connection is registered under the
        // websocket session id.
        GLSPServer glspServer = ServerManager.getConnectionRegistry().get(websocketSessionId).orElseThrow();

        // 根据传参，构造 Diagram 相关的 Module，包含：
        // DiagramSessionInfoModule - 当前Module中维护了当前 Diagram 的相关属性
        DiagramSessionInfoModule diagramSessionInfoModule = new DiagramSessionInfoModule(clientSessionId, diagramId, sessionId,
                diagramType, projectSession, glspServer);

        // 从 moduleManager 中加载配置的 DiagramModule Guice Module
        DiagramModule configuredDiagramModule = moduleManager.getDiagramModule(projectType, diagramType);
        // 没有设置DiagramModule直接抛出异常
        if (configuredDiagramModule == null) {
            // Thrown without a message when no module is configured for the pair of project type
            // and diagram type.
            throw new IllegalArgumentException();
        }

        // DiagramCapacityModule - 用于维护客户端注册的Action和服务端注册的Action等
        Module diagramModule = ModuleUtil.mixin(configuredDiagramModule, new DiagramCapacityModule(new LinkedHashSet<>(params.getClientActionKinds())), diagramSessionInfoModule);

        // 根据 Diagram Module 创建 Diagram 的 Guice Injector
        Injector diagramInjector = projectSession.getInjector().createChildInjector(diagramModule);

        // 将当前Diagram所对应的 Actions 注册到 ProjectActionRegistry 中
        ActionRegistry actionRegistry = diagramInjector.getInstance(ActionRegistry.class);
        // Resolved from the project injector rather than the diagram one, so the actions end up in
        // a project-level registry.
        ProjectActionRegistry projectActionRegistry = projectSession.getInjector().getInstance(ProjectActionRegistry.class);
        projectActionRegistry.registerAll(actionRegistry.getAllAsMap());

        // The client session id and project type feed only the modules; the session itself
        // receives the diagram injector, not the project one.
        return new DefaultDiagramSession(diagramId, sessionId, websocketSessionId, diagramType, diagramInjector, glspServer, projectSession);
    }
}
