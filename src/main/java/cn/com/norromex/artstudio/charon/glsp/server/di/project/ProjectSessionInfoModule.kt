/*
 * Guice module that makes one project's type, id, name and definition injectable for a project
 * session. The three strings share the String type and are told apart only by their qualifier
 * annotations. The definition is bound without a qualifier. Each binding hands out the exact
 * instance passed to the constructor.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project

import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectType
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition

import com.google.inject.AbstractModule

class ProjectSessionInfoModule(
    val projectType: String,
    val projectId: String,
    val projectName: String,
    val projectDefinition: ProjectDefinition,
) : AbstractModule() {
    override fun configure() {
        super.configure()
        bind(String::class.java).annotatedWith(ProjectType::class.java).toInstance(projectType)
        bind(String::class.java).annotatedWith(ProjectId::class.java).toInstance(projectId)
        bind(String::class.java).annotatedWith(ProjectName::class.java).toInstance(projectName)
        bind(ProjectDefinition::class.java).toInstance(projectDefinition)
    }
}
