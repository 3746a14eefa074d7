/*
 * Configures dependency injection for projects of type SysMLV2. It swaps in the UML-aware editing
 * domain factory and registers three resource-set fillers, three diagram impact contributors and a
 * tree-view impact strategy through multibindings. It also binds one ResourceProvider per
 * qualifier: V2ResourceProvider for semantic content and NotationResourceProvider for diagrams,
 * both scoped with ProjectSingleton.
 */
package cn.com.norromex.artstudio.charon.project

import cn.com.norromex.artstudio.charon.diagram.api.resource.NotationResourceProvider
import cn.com.norromex.artstudio.charon.diagram.api.resource.V2ResourceProvider
import cn.com.norromex.artstudio.charon.diagram.api.resource.set.NotationResourceSetFiller
import cn.com.norromex.artstudio.charon.diagram.api.resource.set.UMLResourceSetFiller
import cn.com.norromex.artstudio.charon.diagram.api.resource.set.V2ResourceSetFiller
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectModule
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactContributor
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactStrategy
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.NotationDiagramImpactContributor
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.SemanticDiagramImpactContributor
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.StrategyDiagramImpactContributor
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.TreeViewDiagramImpactStrategy
import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectSingleton
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.EditingDomainFactory
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFiller
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Notation
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.ResourceProvider
import cn.com.norromex.artstudio.charon.glsp.server.model.resource.Semantic
import cn.com.norromex.artstudio.charon.project.gmodel.VisitorModule

open class V2ProjectModule : ProjectModule() {

    override fun getProjectType(): String {
        return PROJECT_TYPE
    }

    override fun configureBase() {
        // Keeps the parent's base bindings; the lines below only add the visitor module and the
        // two qualified providers.
        super.configureBase()
        install(VisitorModule())
        // Both bindings are for the same ResourceProvider type and are told apart only by the
        // Semantic and Notation qualifiers, so an injection point must carry one of them to get
        // either class.
        bind(ResourceProvider::class.java)
            .annotatedWith(Semantic::class.java)
            .to(bindSemanticResourceProvider())
            .`in`(ProjectSingleton::class.java)
        bind(ResourceProvider::class.java)
            .annotatedWith(Notation::class.java)
            .to(bindNotationResourceProvider())
            .`in`(ProjectSingleton::class.java)

    }

    /**
     * Projects of this type get editing domains whose resource sets sit over the standard library
     * and whose adapter factory knows UML item providers.
     */
    override fun bindEditingDomainFactory(): Class<out EditingDomainFactory> {
        return OverrideEditingDomainFactory::class.java
    }

    override fun bindResourceSetFiller(binding: MultiBinding<ResourceSetFiller>) {
        // Each call adds one filler class to the set of ResourceSetFiller implementations injected
        // for these projects.
        binding.add(UMLResourceSetFiller::class.java)
        binding.add(NotationResourceSetFiller::class.java)
        binding.add(V2ResourceSetFiller::class.java)
    }

    override fun bindDiagramImpactContributors(binding: MultiBinding<DiagramImpactContributor>) {
        // Diagram impact is collected from notation, semantic and strategy contributors, and the
        // tree-view strategy below is the only DiagramImpactStrategy this module adds.
        binding.add(NotationDiagramImpactContributor::class.java)
        binding.add(SemanticDiagramImpactContributor::class.java)
        binding.add(StrategyDiagramImpactContributor::class.java)
    }

    override fun bindDiagramImpactStrategies(binding: MultiBinding<DiagramImpactStrategy>) {
        binding.add(TreeViewDiagramImpactStrategy::class.java)
    }

    /**
     * Class used for the Semantic-qualified ResourceProvider binding in configureBase.
     */
    fun bindSemanticResourceProvider(): Class<out ResourceProvider> {
        return V2ResourceProvider::class.java
    }

    fun bindNotationResourceProvider(): Class<out ResourceProvider> {
        return NotationResourceProvider::class.java
    }

    companion object {
        /**
         * Returned by getProjectType; it names the project kind this module applies to.
         */
        const val PROJECT_TYPE: String = "SysMLV2"
    }

}
