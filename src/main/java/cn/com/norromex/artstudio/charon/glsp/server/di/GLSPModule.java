package cn.com.norromex.artstudio.charon.glsp.server.di;

import com.google.inject.AbstractModule;
import com.google.inject.binder.ScopedBindingBuilder;
import com.google.inject.multibindings.OptionalBinder;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Base of the server's Guice modules: subclasses bind in configureBase, fill set bindings through
 * configure and bind optional services through bindOptionally.
 */
public abstract class GLSPModule extends AbstractModule {

	@Override
	protected void configure() {
		configureBase();
	}

	protected abstract void configureBase();

	/**
	 * Lets the configurator fill the binding, then binds the set.
	 */
	protected <T> void configure(final MultiBinding<T> binding, final Consumer<MultiBinding<T>> configurator) {
		configurator.accept(binding);
		binding.applyBinding(binder());
	}

	/**
	 * Makes Optional&lt;T&gt; injectable; it holds an instance of the implementation when one is
	 * given, else it is empty.
	 */
	protected <T> Optional<ScopedBindingBuilder> bindOptionally(final Class<T> type,
			final Class<? extends T> implementation) {
		OptionalBinder<T> optionalBinder = OptionalBinder.newOptionalBinder(binder(), type);
		if (implementation == null) {
			return Optional.empty();
		}
		return Optional.of(optionalBinder.setBinding().to(implementation));
	}
}
