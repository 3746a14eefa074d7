package cn.com.norromex.artstudio.charon.glsp.server.session;

import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectActionDispatcher;
import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.project.ProjectConfig;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.ProjectProtocol;

import com.google.inject.Injector;
import com.google.inject.Key;

/**
 * Top of a project's scope. Its injector is the parent for diagram session injectors, it owns the
 * diagram session manager for the project, and its dispatcher handles actions that belong to no
 * single diagram.
 */
public interface ProjectSession extends IDisposable, ProjectProtocol {

    /**
     * 返回 ProjectId. 专指 ProjectSession
     *
     * @return ProjectId
     */
    String getProjectId();

    /**
     * 返回 ProjectType. 专指 ProjectSession
     *
     * @return ProjectType
     */
    String getProjectType();

    /**
     * Returns the initialized Injector of the ProjectSession (e.g. for creation of Diagram Session
     * scope Injector instances)
     *
     * @return Injector
     */
    Injector getInjector();

    /**
     * Returns the ProjectSession specific {@link DiagramSessionManager}.
     *
     * @return DiagramSessionManager
     */
    DiagramSessionManager getDiagramSessionManager();

    /**
     * Returns the {@link ProjectActionDispatcher} for dispatching of {@link Action}s that are not
     * associated with a particular DiagramSession
     *
     * @return ProjectActionDispatcher
     */
    ProjectActionDispatcher getProjectActionDispatcher();

    /**
     * Returns the project configuration associated with this project session.
     *
     * @return ProjectConfig
     */
    ProjectConfig getProjectConfig();

    /**
     * 返回给定类型的实例
     *
     * @param type key of the object to provide
     * @param <T>  类型
     * @return 给定类型的实例
     */
    <T> T getInstance(Class<T> type);

    /**
     * 返回给定键的实例
     *
     * @param key  key of the object to provide
     * @param <T> 类型
     * @return 给定键的实例
     */
    <T> T getInstance(Key<T> key);

}
