package cn.com.norromex.artstudio.charon.glsp.server.internal.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads the concrete type argument a class gives to a generic supertype.
 */
public final class GenericsUtil {

	private GenericsUtil() {
	}

	/**
	 * The first concrete type argument, found walking from clazz up through its superclasses and
	 * interfaces, that is a subtype of parameterType.
	 *
	 * @throws IllegalArgumentException when no such argument is declared
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getActualTypeArgument(final Class<?> clazz, final Class<? super T> parameterType) {
		Deque<Type> queue = new ArrayDeque<>();
		queue.add(clazz);
		while (!queue.isEmpty()) {
			Type type = queue.poll();
			Class<?> raw = null;
			if (type instanceof ParameterizedType parameterized) {
				for (Type argument : parameterized.getActualTypeArguments()) {
					Class<?> argumentClass = argument instanceof Class<?> c ? c
							: argument instanceof ParameterizedType p && p.getRawType() instanceof Class<?> c2 ? c2 : null;
					if (argumentClass != null && parameterType.isAssignableFrom(argumentClass)) {
						return (Class<T>) argumentClass;
					}
				}
				raw = (Class<?>) parameterized.getRawType();
			} else if (type instanceof Class<?> c) {
				raw = c;
				if (raw.getGenericSuperclass() != null) {
					queue.add(raw.getGenericSuperclass());
				}
				for (Type itf : raw.getGenericInterfaces()) {
					queue.add(itf);
				}
				continue;
			}
			if (raw != null) {
				queue.add(raw);
			}
		}
		throw new IllegalArgumentException(
				"No type argument of " + parameterType.getName() + " found on " + clazz.getName());
	}
}
