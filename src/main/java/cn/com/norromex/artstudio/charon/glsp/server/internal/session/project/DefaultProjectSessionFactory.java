/*
 * Builds project sessions by loading a project definition from server storage, choosing the
 * project module registered for the stored project type and creating a child of the server
 * injector from that module. The child injector also gets the session info module and any modules
 * from discovered ProjectSessionModuleProvider factories. A connection config for the language
 * server comes from an "lspurl" argument when one is valid, otherwise from environment variables
 * with fixed fallbacks. temporaryCreate skips storage and uses a fixed id and config.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.session.project;

import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectSessionInfoModule;
import cn.com.norromex.artstudio.charon.glsp.server.di.project.ProjectSessionModuleProvider;
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.RemoteURIData;
import cn.com.norromex.artstudio.charon.glsp.server.protocol.param.InitializeProjectSessionParameters;
import cn.com.norromex.artstudio.charon.glsp.server.session.DiagramSessionManager;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession;
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionFactory;
import cn.com.norromex.artstudio.charon.glsp.server.storage.ProjectDefinition;
import cn.com.norromex.artstudio.charon.glsp.server.storage.ServerStorage;
import cn.com.norromex.artstudio.charon.glsp.server.utils.FactoriesLoader;
import cn.com.norromex.artstudio.charon.glsp.server.utils.ModuleUtil;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The injected server injector is the parent of every project injector this factory creates.
 */
public class DefaultProjectSessionFactory implements ProjectSessionFactory {

    @Inject
    protected Injector serverInjector;
    @Inject
    protected ModuleManager moduleManager;

    @Override
    public ProjectSession create(final InitializeProjectSessionParameters params, final RemoteURIData remoteURIData) {
        // Not final because a zip-based load may replace the requested id with the id of the
        // stored definition.
        String projectId = params.getProjectId();
        final ServerStorage storage = ServerManager.getStorage();
        // A missing args map is treated the same as no sourceType, which selects the load-by-id
        // path.
        final String sourceType = params.getArgs() == null ? null : params.getArgs().get("sourceType");
        final ProjectDefinition projectDefinition;
        if (sourceType != null && sourceType.equals("filepath")) {
            // With sourceType "filepath" the project is loaded or created from a zip, and the
            // session takes the definition's id, so the returned session's getProjectId can differ
            // from params.getProjectId().
            projectDefinition = storage.loadOrCreateProjectFromZip(projectId);
            projectId = projectDefinition.getId();
        } else {
            projectDefinition = storage.loadProjectById(projectId);
        }
        // The module is chosen by the stored definition's type, not by anything the client sent.
        final ProjectModule projectModule = this.moduleManager.getProjectModule(projectDefinition.getType());
        final String projectType = projectModule.getProjectType();
        final String projectName = projectDefinition.getName();
        // Puts the type, final id, name and the whole definition into the child injector so
        // project-scoped code can inject them.
        final ProjectSessionInfoModule infoModule = new ProjectSessionInfoModule(projectModule.getProjectType(), projectId, projectDefinition.getName(), projectDefinition);
        // The config uses the possibly replaced projectId, so the default endpoint points at the
        // stored project's id.
        final ProjectConfig config = createProjectConfig(params, remoteURIData, projectId);
        final Module module = ModuleUtil.mixin(projectModule, projectSessionModules(infoModule));
        // As a Guice child injector it sees the server's bindings as well as the mixed project
        // modules.
        final Injector projectInjector = serverInjector.createChildInjector(module);
        return new DefaultProjectSession(projectId, projectName, projectType, projectInjector, config);
    }

    @Override
    public ProjectSession temporaryCreate(String projectType) {
        final ProjectModule projectModule = this.moduleManager.getProjectModule(projectType);
        // No info module is passed here, so only provider-supplied modules are mixed with the
        // project module.
        final Module module = ModuleUtil.mixin(projectModule, projectSessionModules());
        final Injector temporaryInjector = this.serverInjector.createChildInjector(module);
        final DiagramSessionManager temporaryDiagramSessionManager = temporaryInjector.getInstance(DiagramSessionManager.class);
        // The same literal serves as both id and name, and the config values are fixed instead of
        // coming from arguments or the environment.
        final String tempProjectId = "temporary";
        final ProjectConfig config = new ProjectConfig("localhost", 50000, "/");
        final DefaultProjectSession temporarySession = new DefaultProjectSession(tempProjectId, tempProjectId, projectType, temporaryInjector, config);
        temporaryDiagramSessionManager.initialize(temporarySession);
        return temporarySession;
    }

    /**
     * Starts from the given base modules and then appends one module per discovered provider,
     * dropping providers that return null, so base modules always come first in the array.
     */
    private Module[] projectSessionModules(final Module... base) {
        final List<Module> modules = new ArrayList<>(List.of(base));
        FactoriesLoader.loadFactories(ProjectSessionModuleProvider.class, getClass().getClassLoader())
                .stream()
                .map(ProjectSessionModuleProvider::createModule)
                .filter(Objects::nonNull)
                .forEach(modules::add);
        return modules.toArray(Module[]::new);
    }

    private ProjectConfig createProjectConfig(final InitializeProjectSessionParameters params, final RemoteURIData remoteURIData, final String projectId) {
        final Map<String, String> args = params.getArgs();
        // A valid "lspurl" argument takes precedence over everything else, and any rejection by
        // parseLspUrl falls through to the environment defaults.
        final ProjectConfig configFromLspUrl = parseLspUrl(args == null ? null : args.get("lspurl"));
        if (configFromLspUrl != null) {
            return configFromLspUrl;
        }
        String host = System.getenv("PARROT_LSP_HOST");
        if (host == null || host.isEmpty()) {
            host = InetAddress.getLoopbackAddress().getHostAddress();
        }
        String portStr = System.getenv("PARROT_LSP_PORT");
        int port;
        try {
            // Integer.parseInt throws on a null or non-numeric value, and the catch then uses the
            // built-in default port, without a range check like the one for lspurl.
            port = Integer.parseInt(portStr);
        } catch (Exception e) {
            port = 0x1F49;
        }
        // For example projectId "p1" gives the endpoint "/?projectId=p1".
        return new ProjectConfig(host, port, "/?projectId=" + projectId);
    }

    private ProjectConfig parseLspUrl(final String lspUrl) {
        if (lspUrl == null || lspUrl.isBlank()) {
            return null;
        }
        final URI uri;
        try {
            // Trimming first lets a value with surrounding spaces parse instead of throwing
            // URISyntaxException.
            uri = new URI(lspUrl.trim());
        } catch (URISyntaxException e) {
            return null;
        }
        final String host = uri.getHost();
        final int port = uri.getPort();
        if (!isWebSocketScheme(uri.getScheme()) || host == null) {
            return null;
        }
        if (!isValidIpv4(host) || port < 1 || port > 65535) {
            return null;
        }
        return new ProjectConfig(host, port, normalizeEndpoint(uri.getPath()));
    }

    private boolean isWebSocketScheme(final String scheme) {
        return "ws".equalsIgnoreCase(scheme) || "wss".equalsIgnoreCase(scheme);
    }

    private String normalizeEndpoint(final String path) {
        return (path == null || path.isBlank()) ? "/" : path;
    }

    private boolean isValidIpv4(final String host) {
        final String[] segments = host.split("\\.");
        for (final String segment : segments) {
            final int value;
            try {
                value = Integer.parseInt(segment);
            } catch (NumberFormatException e) {
                return false;
            }
            if (value < 0 || value > 255) {
                return false;
            }
        }
        return true;
    }

}
