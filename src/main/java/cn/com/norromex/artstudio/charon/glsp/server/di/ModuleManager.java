/*
 * Gives access to project modules by name and to a project's diagram modules by project id and
 * diagram id; the two map getters are marked as never returning null.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di;

import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectModule;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 管理所有模块，即 {@link ProjectModule} 和 {@link DiagramModule} 实例。
 * <p>
 * 它为访问它们提供了入口点。
 *
 */
public interface ModuleManager {

    ProjectModule getProjectModule(String name);

    @NotNull Map<String, ProjectModule> getProjectModules();

    DiagramModule getDiagramModule(String projectId, String diagramId);

    @NotNull Map<String, DiagramModule> getDiagramModules(String projectId);

}
