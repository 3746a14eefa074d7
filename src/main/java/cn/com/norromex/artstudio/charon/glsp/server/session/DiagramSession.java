package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.DiagramProtocol;

import com.google.inject.Injector;

import java.util.List;

/**
 * 代表这次会话实例,一个项目可以有多图
 */
public interface DiagramSession extends IDisposable, DiagramProtocol, ActionDispatcher {

    /**
     * 获取 DiagramId
     *
     * @return DiagramId
     */
    String getDiagramId();

    /**
     * 获取 本次会话Id
     *
     * @return session Id
     */
    String getSessionId();

    /**
     * 获取 WebSocket 会话Id
     *
     * @return websocket session Id
     */
    String getWebsocketSessionId();

    /**
     * 返回图表类型
     *
     * @return DiagramType
     */
    String getDiagramType();

    /**
     * 返回Action分派器
     *
     * @return Action分派器
     */
    ActionDispatcher getActionDispatcher();

    /**
     * 返回DiagramSession已初始化的Injector
     *
     * @return Injector
     */
    Injector getInjector();

    /**
     * The owning project session; one project can hold several diagram sessions.
     */
    ProjectSession getProjectSession();

    /**
     * Action kinds that this diagram session handles on the server.
     */
    List<String> getServerActions();

    List<Action> submitModel();
}
