/*
 * Loads project and diagram modules once, at construction, through the default-location
 * FactoriesLoader, indexes them into read-only maps, and then answers every lookup from those
 * maps. Project modules are indexed first because diagram indexing checks each diagram's project
 * type against them. Both indexing steps throw IllegalArgumentException on duplicates or on
 * unknown project types, so a bad module configuration makes construction fail instead of
 * surfacing later.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramModule
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectModule
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader

class DefaultModuleManager : ModuleManager {

    private val projectModules: Map<String, ProjectModule>
    private val diagramModulesByProject: Map<String, Map<String, DiagramModule>>

    init {
        val loader = FactoriesLoader.forDefaultResourceLocation()
        val loadedProjectModules = loader.load(ProjectModule::class.java)
        val loadedDiagramModules = loader.load(DiagramModule::class.java)
        projectModules = indexProjectModules(loadedProjectModules)
        // This must run after projectModules is assigned, since the diagram index validates every
        // module against it.
        diagramModulesByProject = indexDiagramModules(loadedDiagramModules, projectModules)
    }

    override fun getProjectModule(projectType: String): ProjectModule? = projectModules[projectType]

    override fun getProjectModules(): Map<String, ProjectModule> = projectModules

    override fun getDiagramModule(projectType: String, diagramType: String): DiagramModule? {
        return diagramModulesByProject[projectType]?.get(diagramType)
    }

    override fun getDiagramModules(projectType: String): Map<String, DiagramModule> {
        // A project type with no diagram modules, or one that is unknown, gives an empty map
        // rather than null.
        return diagramModulesByProject[projectType].orEmpty()
    }

    private fun indexProjectModules(modules: List<ProjectModule>): Map<String, ProjectModule> {
        val indexed = LinkedHashMap<String, ProjectModule>()
        modules.forEach { module ->
            val previous = indexed.putIfAbsent(module.projectType, module)
            require(previous == null) {
                "Duplicate project module configuration for project type: ${module.projectType}"
            }
        }
        // Returns a read-only copy that keeps load order, so the mutable builder map is not handed
        // out.
        return indexed.toMap()
    }

    private fun indexDiagramModules(
        modules: List<DiagramModule>,
        projects: Map<String, ProjectModule>,
    ): Map<String, Map<String, DiagramModule>> {
        val indexed = LinkedHashMap<String, MutableMap<String, DiagramModule>>()
        modules.forEach { module ->
            require(projects.containsKey(module.projectType)) {
                "Diagram module '${module.javaClass.name}' references unknown project type: ${module.projectType}"
            }
            // Groups modules by project type and creates each inner map on first use. For example,
            // modules for project 'p' with diagram types 'a' and 'b' end up as p -> {a, b}, and a
            // second 'a' for 'p' fails the check below.
            val previous = indexed
                .computeIfAbsent(module.projectType) { LinkedHashMap() }
                .putIfAbsent(module.diagramType, module)
            require(previous == null) {
                "Duplicate diagram module configuration for project type '${module.projectType}' " +
                    "and diagram type '${module.diagramType}'"
            }
        }
        // Turns each mutable inner map into a read-only copy as well.
        return indexed.mapValues { (_, modulesByDiagram) -> modulesByDiagram.toMap() }.toMap()
    }
}
