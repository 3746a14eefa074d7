/*
 * Registers the ProjectSingleton scope and binds project-scoped model state and source model
 * storage. ModelStorageProvider chooses the storage implementation from the project's mapped path
 * and whether the project folder already exists in the workspace.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.project.scope;

import cn.com.norromex.artstudio.charon.glsp.server.emf.storage.AsZipModelStorage;
import cn.com.norromex.artstudio.charon.glsp.server.emf.storage.DefaultModelStorage;
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage;
import cn.com.norromex.artstudio.charon.glsp.server.model.DefaultModelState;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition;
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectMappingManager;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provider;

import java.nio.file.Files;

public class ProjectScopeModule extends AbstractModule {

    /**
     * One scope instance serves both as the ProjectSingleton scope and as the bound ProjectScope,
     * so injecting ProjectScope reaches the same object.
     */
    private final ProjectScope scope = new ProjectScope();

    @Override
    protected void configure() {
        bindScope(ProjectSingleton.class, scope);
        bind(ProjectScope.class).toInstance(scope);

        bind(ModelState.class).to(bindModelState()).in(ProjectSingleton.class);

        // Because the provider is project-scoped, its choice is made once per project scope and
        // then reused.
        bind(SourceModelStorage.class).toProvider(ModelStorageProvider.class).in(ProjectSingleton.class);
    }

    protected Class<? extends ModelState> bindModelState() {
        return DefaultModelState.class;
    }

    /**
     * Picks between zip-backed and default storage when the SourceModelStorage binding is first
     * resolved in a scope.
     */
    static class ModelStorageProvider implements Provider<SourceModelStorage> {

        private final Injector injector;
        private final Provider<DefaultModelStorage> defaultModelStorageProvider;
        private final Provider<AsZipModelStorage> asZipModelStorageProvider;
        private final ProjectMappingManager projectMappingManager;
        private final WorkspaceProvider workspaceProvider;

        @Inject
        ModelStorageProvider(Injector injector,
                             Provider<DefaultModelStorage> defaultModelStorageProvider,
                             Provider<AsZipModelStorage> asZipModelStorageProvider,
                             ProjectMappingManager projectMappingManager,
                             WorkspaceProvider workspaceProvider) {
            this.injector = injector;
            this.defaultModelStorageProvider = defaultModelStorageProvider;
            this.asZipModelStorageProvider = asZipModelStorageProvider;
            this.projectMappingManager = projectMappingManager;
            this.workspaceProvider = workspaceProvider;
        }

        @Override
        public SourceModelStorage get() {
            // ProjectDefinition is fetched from the injector when get runs rather than injected in
            // the constructor.
            ProjectDefinition projectDefinition = injector.getInstance(ProjectDefinition.class);
            String mappedPath = projectMappingManager.findPathByProjectId(projectDefinition.getId());

            // Checks for a folder named after the project inside the workspace directory.
            boolean projectInWorkspace = Files.exists(workspaceProvider.getDir().resolve(projectDefinition.getName()));

            // Zip storage needs all three: a mapped path, an .aszip suffix and no workspace
            // folder. For example, path demo.aszip with no workspace/demo gives zip storage; if
            // workspace/demo exists, or the path is null, default storage is used.
            boolean isAsZip = mappedPath != null && mappedPath.endsWith(".aszip") && !projectInWorkspace;

            if (isAsZip) {
                return asZipModelStorageProvider.get();
            } else {
                return defaultModelStorageProvider.get();
            }
        }
    }
}
