/*
 * Presents a Guice Injector whose every method forwards to one injector registered later, so
 * references to it can be handed out before the real injector exists. Until register has run, each
 * call throws IllegalStateException through requireDelegate. After that, results are exactly those
 * of the registered injector, with no copying or wrapping added here.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import com.google.inject.Binding
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.MembersInjector
import com.google.inject.Module
import com.google.inject.Provider
import com.google.inject.Scope
import com.google.inject.TypeLiteral
import com.google.inject.spi.Element
import com.google.inject.spi.InjectionPoint
import com.google.inject.spi.TypeConverterBinding

/**
 * Inherits register, isRegistered and resetForTest, so the wrapped injector can be set once and is
 * then not replaced by a different instance outside resetForTest.
 */
class DelegatingInjector : SingleRegistrationDelegate<Injector>("injector"), Injector {
    override fun injectMembers(instance: Any?) {
        requireDelegate().injectMembers(instance)
    }

    override fun <T : Any?> getMembersInjector(typeLiteral: TypeLiteral<T?>): MembersInjector<T?> {
        return requireDelegate().getMembersInjector(typeLiteral)
    }

    override fun <T : Any?> getMembersInjector(type: Class<T?>): MembersInjector<T?> {
        return requireDelegate().getMembersInjector(type)
    }

    override fun getBindings(): Map<Key<*>?, Binding<*>?> {
        return requireDelegate().getBindings()
    }

    override fun getAllBindings(): Map<Key<*>?, Binding<*>?> {
        return requireDelegate().getAllBindings()
    }

    override fun <T : Any?> getBinding(key: Key<T?>): Binding<T?> {
        return requireDelegate().getBinding<T?>(key)
    }

    override fun <T : Any?> getBinding(type: Class<T?>): Binding<T?> {
        return requireDelegate().getBinding<T?>(type)
    }

    override fun <T : Any?> getExistingBinding(key: Key<T?>): Binding<T?>? {
        return requireDelegate().getExistingBinding<T?>(key)
    }

    override fun <T : Any?> findBindingsByType(type: TypeLiteral<T?>): List<Binding<T?>?> {
        return requireDelegate().findBindingsByType<T?>(type)
    }

    override fun <T : Any?> getProvider(key: Key<T?>): Provider<T?> {
        return requireDelegate().getProvider<T?>(key)
    }

    override fun <T : Any?> getProvider(type: Class<T?>): Provider<T?> {
        return requireDelegate().getProvider<T?>(type)
    }

    /**
     * ServerManager's service properties call getInstance, so before registration they fail in the
     * same way.
     */
    override fun <T : Any?> getInstance(key: Key<T?>): T? {
        return requireDelegate().getInstance<T?>(key)
    }

    override fun <T : Any?> getInstance(type: Class<T?>): T? {
        return requireDelegate().getInstance<T?>(type)
    }

    /**
     * Returns the registered injector's parent, not anything about this wrapper; for a top-level
     * Guice injector that is null.
     */
    override fun getParent(): Injector? {
        return requireDelegate().getParent()
    }

    /**
     * The child is created from the registered injector, so the child's getParent returns that
     * injector rather than this wrapper.
     */
    override fun createChildInjector(modules: Iterable<Module?>): Injector {
        return requireDelegate().createChildInjector(modules)
    }

    override fun createChildInjector(vararg modules: Module?): Injector {
        return requireDelegate().createChildInjector(*modules)
    }

    override fun getScopeBindings(): Map<Class<out Annotation?>?, Scope?> {
        return requireDelegate().getScopeBindings()
    }

    override fun getTypeConverterBindings(): Set<TypeConverterBinding?> {
        return requireDelegate().getTypeConverterBindings()
    }

    override fun getElements(): MutableList<Element?> {
        return requireDelegate().getElements()
    }

    override fun getAllMembersInjectorInjectionPoints(): MutableMap<TypeLiteral<*>?, MutableList<InjectionPoint?>?> {
        return requireDelegate().getAllMembersInjectorInjectionPoints()
    }
}
