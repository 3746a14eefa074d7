/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.LibraryPackage;
import org.eclipse.syson.sysml.Membership;
import org.eclipse.syson.sysml.Namespace;
import org.eclipse.syson.sysml.OwningMembership;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * An adapter on a resource set that knows the root namespaces of the (immutable) library resources and finds library
 * elements by qualified name. Built on another notifier and not attached, it finds the libraries of that notifier's
 * resource set.
 */
public class LibraryNamespaceProvider extends AdapterImpl {

    private final Notifier context;

    private final List<Namespace> libraryNamespaces = new ArrayList<>();

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private static final Object NONE = new Object();

    public LibraryNamespaceProvider(Notifier context) {
        this.context = context;
    }

    public static LibraryNamespaceProvider get(ResourceSet resourceSet) {
        if (resourceSet == null) {
            return null;
        }
        for (Object adapter : resourceSet.eAdapters()) {
            if (adapter instanceof LibraryNamespaceProvider provider) {
                return provider;
            }
        }
        return null;
    }

    public static LibraryNamespaceProvider getFrom(Notifier notifier) {
        if (notifier instanceof ResourceSet resourceSet) {
            return get(resourceSet);
        }
        Resource resource = notifier instanceof Resource r ? r : notifier instanceof EObject o ? o.eResource() : null;
        return resource == null ? null : get(resource.getResourceSet());
    }

    @Override
    public boolean isAdapterForType(Object type) {
        return type == LibraryNamespaceProvider.class;
    }

    /** Registers the root namespaces of the resource that hold library packages. */
    public void addImmutableLibrariesNamespaces(Resource resource) {
        if (resource == null) {
            return;
        }
        boolean added = false;
        for (EObject root : new ArrayList<>(resource.getContents())) {
            if (root instanceof Namespace namespace && isLibrary(namespace) && !libraryNamespaces.contains(namespace)) {
                synchronized (libraryNamespaces) {
                    libraryNamespaces.add(namespace);
                }
                added = true;
            }
        }
        if (added) {
            cache.clear();
        }
    }

    private static boolean isLibrary(Namespace namespace) {
        if (namespace instanceof LibraryPackage) {
            return true;
        }
        for (Membership membership : namespace.getOwnedMembership()) {
            if (membership instanceof OwningMembership && membership.getMemberElement() instanceof LibraryPackage) {
                return true;
            }
        }
        return false;
    }

    /** The registered library root namespaces, or those found in the resource set of the context. */
    public List<Namespace> getLibraryNamespaces() {
        synchronized (libraryNamespaces) {
            if (!libraryNamespaces.isEmpty()) {
                return new ArrayList<>(libraryNamespaces);
            }
        }
        List<Namespace> found = new ArrayList<>();
        ResourceSet resourceSet = resourceSetOf(getTarget() != null ? getTarget() : context);
        if (resourceSet != null) {
            for (Resource resource : new ArrayList<>(resourceSet.getResources())) {
                for (EObject root : resource.getContents()) {
                    if (root instanceof Namespace namespace && isLibrary(namespace)) {
                        found.add(namespace);
                    }
                }
            }
        }
        return found;
    }

    private static ResourceSet resourceSetOf(Notifier notifier) {
        if (notifier instanceof ResourceSet resourceSet) {
            return resourceSet;
        }
        Resource resource = notifier instanceof Resource r ? r : notifier instanceof EObject o ? o.eResource() : null;
        return resource == null ? null : resource.getResourceSet();
    }

    public Namespace getNamespaceFromLibrary(String qualifiedName) {
        return getNamespaceFromLibrary(qualifiedName, Namespace.class);
    }

    /** The library element whose qualified name is the given one and that is an instance of the class, else null. */
    public <T> T getNamespaceFromLibrary(String qualifiedName, Class<T> kind) {
        if (qualifiedName == null || qualifiedName.isBlank()) {
            return null;
        }
        Object found = cache.get(qualifiedName);
        if (found == null) {
            found = find(qualifiedName);
            if (found == null) {
                found = NONE;
            }
            if (found != NONE || !libraryNamespaces.isEmpty()) {
                cache.put(qualifiedName, found);
            }
        }
        return kind.isInstance(found) ? kind.cast(found) : null;
    }

    private Element find(String qualifiedName) {
        List<String> segments = SysmlOps.splitQualifiedName(qualifiedName);
        for (Namespace root : getLibraryNamespaces()) {
            Element current = null;
            int start = 0;
            if (segments.get(0).equals(root.getName())) {
                current = root;
                start = 1;
            } else {
                current = member(root, segments.get(0), false);
                start = 1;
            }
            for (int i = start; i < segments.size() && current != null; i++) {
                current = current instanceof Namespace namespace ? member(namespace, segments.get(i), true) : null;
            }
            if (current != null) {
                return current;
            }
        }
        return null;
    }

    private static Element member(Namespace namespace, String name, boolean withInherited) {
        List<Membership> memberships = withInherited ? namespace.visibleMemberships(null, false, true) : namespace.getOwnedMembership();
        for (Membership membership : memberships) {
            Element member = membership.getMemberElement();
            if (member != null && (name.equals(member.getName()) || name.equals(member.getShortName()))
                    || name.equals(membership.getMemberName())) {
                return member;
            }
        }
        return null;
    }
}
