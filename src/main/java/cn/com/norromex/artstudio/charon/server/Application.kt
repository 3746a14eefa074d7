/*
 * Spring Boot configuration that wires the server together. It publishes the shared Jackson
 * mappers and the instances held by ServerManager as beans, so Spring-managed code and
 * ServerManager callers use the same objects. It also builds the transformation service from a
 * separate Guice injector and merges icon providers from scanned defines, custom providers and
 * diagram definitions. Finally, it creates version-control credentials from properties and opens
 * CORS for every path.
 */
package cn.com.norromex.artstudio.charon.server

import cn.com.norromex.artstudio.charon.common.IconProvider
import cn.com.norromex.artstudio.charon.common.resource.RelationsIconProvider
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.AbstractDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2ActionDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2DiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2GridViewDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2InterconnectionDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2ReqViewDefine
import cn.com.norromex.artstudio.charon.diagram.base.define.diagram.V2StateDiagramDefine
import cn.com.norromex.artstudio.charon.diagram.base.palette.CommonPaletteGroup
import cn.com.norromex.artstudio.charon.glsp.server.di.ModuleManager
import cn.com.norromex.artstudio.charon.glsp.server.di.server.ServerManager
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.objectMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.tomlMapper
import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import cn.com.norromex.artstudio.charon.glsp.server.storage.ServerStorage
import cn.com.norromex.artstudio.charon.transform.di.TransformModule
import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import cn.com.norromex.artstudio.charon.uml.api.DefineScanner
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.toml.TomlMapper
import com.google.inject.Guice
import org.eclipse.jgit.transport.CredentialsProvider
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider
import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Primary
import org.springframework.web.servlet.config.annotation.CorsRegistry
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer

@SpringBootApplication
class Application {
    /**
     * Reads the environment variable directly rather than Spring's active profiles, so an unset
     * variable or any value other than "db" gives false.
     */
    @Bean
    fun isDBEnv(): Boolean {
        val profileEnv = System.getenv("CHARON_SERVER_PROFILE")
        return profileEnv == Profile.DB.id
    }

    @Bean
    fun tomlMapper(): TomlMapper {
        return tomlMapper
    }

    /**
     * TomlMapper is itself an ObjectMapper, so two ObjectMapper beans exist; Primary makes plain
     * ObjectMapper injection resolve to this mapper.
     */
    @Primary
    @Bean
    fun defaultMapper(): ObjectMapper {
        return objectMapper
    }

    /**
     * This bean and the next two hand Spring the objects ServerManager already holds, so both
     * sides share one module manager, storage and workspace provider.
     */
    @Bean
    fun moduleManager(): ModuleManager {
        return ServerManager.moduleManager
    }

    @Bean
    fun storage(): ServerStorage {
        return ServerManager.storage
    }

    @Bean
    fun workspaceProvider(): WorkspaceProvider {
        return ServerManager.workspaceProvider
    }

    @Bean
    fun transformationService(): TransformationService {
        // A standalone injector built from TransformModule alone; only TransformationService is
        // taken from it, and the injector itself is not kept.
        val injector = Guice.createInjector(TransformModule())
        return injector.getInstance(TransformationService::class.java)
    }

    @Bean
    fun iconProviders(customIconProviders: Set<IconProvider>): Set<IconProvider> {
        val iconProviders = DefineScanner.defines
        val diagramDefines = setOf<AbstractDiagramDefine>(
            V2DiagramDefine(),
            V2ActionDiagramDefine(),
            V2InterconnectionDiagramDefine(),
            V2StateDiagramDefine(),
            V2GridViewDefine(),
            V2ReqViewDefine()
        )
        // Set union, so elements that compare equal across the three sources appear only once.
        return iconProviders + customIconProviders + diagramDefines
    }

    @Bean
    fun customIconProviders(): Set<IconProvider> {
        return setOf(
            CommonPaletteGroup(),
            RelationsIconProvider()
        )
    }

    @Bean
    fun credentialsProvider(
        @Value("\${version-control.username}") username: String?,
        @Value("\${version-control.password}") password: String?
    ): CredentialsProvider {
        // Username and password come from the version-control properties and are passed on as
        // given.
        return UsernamePasswordCredentialsProvider(username, password)
    }

    @Bean
    fun corsConfigurer(): WebMvcConfigurer {
        return object : WebMvcConfigurer {
            override fun addCorsMappings(registry: CorsRegistry) {
                // Covers every path: any origin pattern, header and method is allowed, credentials
                // are not allowed, and preflight results may be cached for 3600 seconds.
                registry.addMapping("/**")
                    .allowedOriginPatterns("*")
                    .allowedHeaders("*")
                    .allowedMethods("*")
                    .allowCredentials(false)
                    .maxAge(3600)
            }
        }
    }
}
