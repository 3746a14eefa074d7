package cn.com.norromex.artstudio.charon.glsp.server.di;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the implementation classes of a Guice set binding so that modules can add, remove or
 * replace them before the set is bound.
 */
public final class MultiBinding<T> {

	private final TypeLiteral<T> type;
	private final Set<Class<? extends T>> bindings = new LinkedHashSet<>();

	private MultiBinding(final TypeLiteral<T> type) {
		this.type = type;
	}

	public static <T> MultiBinding<T> create(final Class<T> type) {
		return new MultiBinding<>(TypeLiteral.get(type));
	}

	public static <T> MultiBinding<T> create(final TypeLiteral<T> type) {
		return new MultiBinding<>(type);
	}

	public boolean add(final Class<? extends T> binding) {
		return bindings.add(binding);
	}

	public boolean addAll(final Collection<Class<? extends T>> newBindings) {
		return bindings.addAll(newBindings);
	}

	public boolean remove(final Class<? extends T> binding) {
		return bindings.remove(binding);
	}

	public boolean removeAll(final Collection<Class<? extends T>> toRemove) {
		return bindings.removeAll(toRemove);
	}

	/**
	 * Replaces a bound class by another at the same place; false when the first is not bound.
	 */
	public boolean rebind(final Class<? extends T> oldBinding, final Class<? extends T> newBinding) {
		if (!bindings.contains(oldBinding)) {
			return false;
		}
		List<Class<? extends T>> ordered = new ArrayList<>(bindings);
		ordered.set(ordered.indexOf(oldBinding), newBinding);
		bindings.clear();
		bindings.addAll(ordered);
		return true;
	}

	public boolean contains(final Class<? extends T> binding) {
		return bindings.contains(binding);
	}

	public Set<Class<? extends T>> getAll() {
		return new LinkedHashSet<>(bindings);
	}

	public void applyBinding(final Binder binder) {
		Multibinder<T> multibinder = Multibinder.newSetBinder(binder, type);
		bindings.forEach(binding -> multibinder.addBinding().to(binding));
	}
}
