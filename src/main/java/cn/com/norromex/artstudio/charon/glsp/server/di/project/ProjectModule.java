/*
 * Abstract Guice module that assembles the per-project object graph. configureBase binds the
 * project's type, id and name strings and installs the project scope module. It then binds editing
 * domain, resource set, mapping, id generation, action dispatch, impact resolution and diagram
 * session services, most of them under @ProjectSingleton. Each binding target comes from a
 * protected hook, so a subclass can swap an implementation, and empty multibinding hooks let it
 * add contributors, fillers and strategies. Subclasses must supply getProjectType, which also
 * picks the diagram modules that provideDiagramModules reads from ModuleManager.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project;

import cn.com.norromex.artstudio.charon.glsp.server.di.GLSPModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager;
import cn.com.norromex.artstudio.charon.glsp.server.di.MultiBinding;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectName;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectType;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DefaultDiagramImpactResolver;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactContributor;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactResolver;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactStrategy;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectScopeModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.scope.ProjectSingleton;
import cn.com.norromex.artstudio.charon.glsp.server.emf.idgen.XMIIDGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping.DefaultMappingRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping.MappingFiller;
import cn.com.norromex.artstudio.charon.glsp.server.emf.plugin.mapping.MappingRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.EditingDomainProvider;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.DefaultEditingDomainFactory;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.EditingDomainFactory;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.ResourceSetProvider;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.DefaultResourceSetFillerRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFiller;
import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.set.ResourceSetFillerRegistry;
import cn.com.norromex.artstudio.charon.glsp.server.features.sourcemodelwatcher.SourceModelWatcher;
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.diagram.DefaultDiagramSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.internal.session.diagram.DefaultDiagramSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager;

import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Named;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.jetbrains.annotations.NotNull;

public abstract class ProjectModule extends GLSPModule {

    /**
     * Both fallback constants hold the same string, so a project id and a project name left at
     * their defaults compare equal.
     */
    public static final String FALLBACK_PROJECT_ID = "FallbackClientId";
    public static final String FALLBACK_CLIENT_ID = "FallbackClientId";
    public static final String DIAGRAM_MODULES = "Diagram_Modules";

    /**
     * Runs the binding hooks in a fixed sequence; each hook is called once here, so an override's
     * return value is read only when the injector is built.
     */
    @Override
    protected void configureBase() {
        bindProjectType();
        bindProjectId();
        bindProjectName();
        // Installing the scope module registers the ProjectSingleton scope that almost all
        // bindings below rely on.
        install(provideProjectScopeModule());

        bind(EditingDomainFactory.class).to(bindEditingDomainFactory()).in(ProjectSingleton.class);
        // EditingDomain and ResourceSet are built by provider classes rather than bound to
        // implementations, one instance per project scope.
        bind(EditingDomain.class).toProvider(bindEditingDomainProvider()).in(ProjectSingleton.class);
        bind(ResourceSet.class).toProvider(bindResourceSetProvider()).in(ProjectSingleton.class);

        bind(MappingRegistry.class).to(DefaultMappingRegistry.class).in(ProjectSingleton.class);
        bind(IdGenerator.class).to(bindEMFIdGenerator()).in(ProjectSingleton.class);
        bind(ProjectActionDispatcher.class).to(DefaultProjectActionDispatcher.class).in(ProjectSingleton.class);

        // Each multibinding is created first and then handed to its hook; with the default empty
        // hooks the set has no members.
        configure(MultiBinding.create(DiagramImpactContributor.class),this::bindDiagramImpactContributors);
        configure(MultiBinding.create(DiagramImpactStrategy.class),this::bindDiagramImpactStrategies);
        bind(DiagramImpactResolver.class).to(DefaultDiagramImpactResolver.class).in(ProjectSingleton.class);

        configure(MultiBinding.create(ResourceSetFiller.class),this::bindResourceSetFiller);
        // Unlike its neighbours this registry is a plain Singleton, so one instance is shared
        // across project scopes in the same injector.
        bind(ResourceSetFillerRegistry.class).to(DefaultResourceSetFillerRegistry.class).in(Singleton.class);
        configure(MultiBinding.create(MappingFiller.class),this::bindMappingFiller);

        bind(DiagramSessionFactory.class).to(bindDiagramSessionFactory()).in(ProjectSingleton.class);
        bind(DiagramSessionManager.class).to(bindDiagramSessionManager()).in(ProjectSingleton.class);
        // The default hook returns null; the Singleton scope is applied only when bindOptionally
        // yields a binder.
        bindOptionally(SourceModelWatcher.class, bindSourceModelWatcher()).ifPresent(binder -> binder.in(Singleton.class));
        // Called last, so extensions run after all base bindings are declared.
        configureProjectExtensions();
    }

    /**
     * Exposes, as a read-only map named Diagram_Modules, the diagram modules registered in
     * ModuleManager for this project's type.
     */
    @Provides
    @Named(DIAGRAM_MODULES)
    public Map<String, ? extends Module> provideDiagramModules(final ModuleManager moduleManager) {
        // The wrapper stops injected consumers from changing the map, though changes to the
        // underlying ModuleManager map stay visible.
        return Collections.unmodifiableMap(moduleManager.getDiagramModules(getProjectType()));
    }

    protected void bindProjectType() {
        bind(String.class).annotatedWith(ProjectType.class).toInstance(getProjectType());
    }

    public abstract @NotNull String getProjectType();

    protected void bindProjectId() {
       bind(String.class).annotatedWith(ProjectId.class).toInstance(getProjectId());
    }

    protected void bindProjectName() {
        // Binds the project name to the fallback constant; a subclass overrides this method to
        // bind a real name.
        bind(String.class).annotatedWith(ProjectName.class).toInstance(FALLBACK_CLIENT_ID);
    }

    protected ProjectScopeModule provideProjectScopeModule() {
        return new ProjectScopeModule();
    }

    protected String getProjectId() {
        return FALLBACK_PROJECT_ID;
    }

   protected Class<? extends EditingDomainFactory> bindEditingDomainFactory() {
      return DefaultEditingDomainFactory.class;
   }

   /**
    * Returns the provider class whose instances Guice calls to build the project's EditingDomain.
    */
   protected Class<? extends EditingDomainProvider> bindEditingDomainProvider() {
      return EditingDomainProvider.class;
   }

   protected Class<? extends ResourceSetProvider> bindResourceSetProvider() {
      return ResourceSetProvider.class;
   }

    protected Class<? extends DiagramSessionFactory> bindDiagramSessionFactory() {
        return DefaultDiagramSessionFactory.class;
    }

    /**
     * Hook for adding MappingFiller members; the default adds none.
     */
    protected void bindMappingFiller(MultiBinding<MappingFiller> binder){

    }

    /**
     * Implementation bound as the project-scoped IdGenerator; XMIIDGenerator unless overridden.
     */
    protected Class<? extends IdGenerator> bindEMFIdGenerator(){
        return XMIIDGenerator.class;
    }

    /**
     * Hook for adding ResourceSetFiller members; the default adds none.
     */
    protected void bindResourceSetFiller(MultiBinding<ResourceSetFiller> binder){

    }

    protected Class<? extends DiagramSessionManager> bindDiagramSessionManager() {
        return DefaultDiagramSessionManager.class;
    }

    /**
     * Hook for adding DiagramImpactContributor members that DefaultDiagramImpactResolver may
     * receive; the default adds none.
     */
    protected void bindDiagramImpactContributors(MultiBinding<DiagramImpactContributor> binder){

    }

    protected void bindDiagramImpactStrategies(MultiBinding<DiagramImpactStrategy> binder){

    }

    /**
     * Extension point for extra bindings after the base set; empty by default.
     */
    protected void configureProjectExtensions(){

    }

    /**
     * Returning null leaves SourceModelWatcher to bindOptionally's absent case; override with a
     * class to enable it.
     */
    protected Class<? extends SourceModelWatcher> bindSourceModelWatcher() {
        return null;
    }
}
