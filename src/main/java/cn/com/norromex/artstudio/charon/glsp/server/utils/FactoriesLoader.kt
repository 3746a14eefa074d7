package cn.com.norromex.artstudio.charon.glsp.server.utils

import org.springframework.core.io.support.SpringFactoriesLoader

/**
 * Creates the implementations listed for a type in the classpath resource
 * [FACTORIES_RESOURCE_LOCATION] (properties format: type name = comma separated class names), in
 * the listed order. The server loads its project and diagram modules, session listeners and
 * launcher listeners this way.
 */
class FactoriesLoader private constructor(private val delegate: SpringFactoriesLoader) {

    fun <T> load(type: Class<T>): List<T> = delegate.load(type)

    /**
     * Constructor arguments of the implementations are taken from the resolver.
     */
    fun <T> load(type: Class<T>, argumentResolver: SpringFactoriesLoader.ArgumentResolver): List<T> =
        delegate.load(type, argumentResolver)

    companion object {
        const val FACTORIES_RESOURCE_LOCATION = "META-INF/charon-glsp.factories"

        @JvmStatic
        @JvmOverloads
        fun forDefaultResourceLocation(classLoader: ClassLoader? = FactoriesLoader::class.java.classLoader): FactoriesLoader =
            FactoriesLoader(SpringFactoriesLoader.forResourceLocation(FACTORIES_RESOURCE_LOCATION, classLoader))

        @JvmStatic
        fun <T> loadFactories(type: Class<T>, classLoader: ClassLoader?): List<T> =
            forDefaultResourceLocation(classLoader ?: FactoriesLoader::class.java.classLoader).load(type)
    }
}
