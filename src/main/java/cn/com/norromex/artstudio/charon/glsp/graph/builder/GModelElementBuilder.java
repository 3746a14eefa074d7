package cn.com.norromex.artstudio.charon.glsp.graph.builder;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fluent builder of graph elements. Subclasses create the element in instantiate(), return
 * themselves from self(), and may extend build().
 *
 * @param <T> the element built
 * @param <E> the builder itself, so chained calls keep the concrete builder type
 */
public abstract class GModelElementBuilder<T extends GModelElement, E extends GModelElementBuilder<T, E>> {
    protected String type;
    protected String id;
    protected final List<String> cssClasses = new ArrayList<>();
    protected final List<GModelElement> children = new ArrayList<>();
    protected final Map<String, Object> arguments = new LinkedHashMap<>();

    protected GModelElementBuilder(String type) {
        this.type = type;
    }

    protected abstract T instantiate();

    protected abstract E self();

    public E type(String type) {
        this.type = type;
        return self();
    }

    public E id(String id) {
        this.id = id;
        return self();
    }

    public E addCssClass(String cssClass) {
        cssClasses.add(cssClass);
        return self();
    }

    public E addCssClasses(Collection<String> cssClasses) {
        this.cssClasses.addAll(cssClasses);
        return self();
    }

    public E add(GModelElement child) {
        children.add(child);
        return self();
    }

    public E addAll(Collection<? extends GModelElement> children) {
        this.children.addAll(children);
        return self();
    }

    public E addArgument(String key, Object value) {
        arguments.put(key, value);
        return self();
    }

    public E addArgument(Map.Entry<String, ?> argument) {
        return addArgument(argument.getKey(), argument.getValue());
    }

    public E addArguments(Map<String, ?> arguments) {
        this.arguments.putAll(arguments);
        return self();
    }

    /**
     * Creates the element and applies everything collected so far.
     */
    public T build() {
        T element = instantiate();
        setProperties(element);
        return element;
    }

    protected void setProperties(T element) {
        element.setType(type);
        element.setId(id);
        element.getCssClasses().addAll(cssClasses);
        element.getChildren().addAll(children);
        element.getArgs().putAll(arguments);
    }
}
