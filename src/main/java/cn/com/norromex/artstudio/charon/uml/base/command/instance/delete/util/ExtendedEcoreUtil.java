/*
 * Deletes a model object and clears references to it from elsewhere. In recursive mode, delete
 * gathers the object and its contents into one set, keeping apart children that sit directly in
 * another resource. It then clears references held by objects outside that set, through an
 * ECrossReferenceAdapter (given, or found on the resource set) or else
 * EcoreUtil.UsageCrossReferencer over the root container. Last, it detaches the object and the
 * gathered cross-resource children. findRootInResource, getCrossReferenceAdapter and findResource
 * only read containers and resources.
 */
package cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * 负责删除语义元素及其相关引用
 */
public class ExtendedEcoreUtil {

    /**
     * Passes no explicit adapter, so the recursive path looks for one on the object's resource
     * set.
     */
    public static void delete(EObject eObject, boolean recursive) {
        delete(eObject, recursive, null);
    }

    public static void delete(EObject eObject, boolean recursive, ECrossReferenceAdapter explicitAdapter) {

        // With recursive false the whole job goes to EcoreUtil.delete, which clears references to
        // this one object only and not to its contents.
        if (recursive) {

            // The root is the topmost container of the first object up the chain that has a
            // resource, or the object itself when none has one; it bounds the fallback reference
            // search.
            EObject rootEObject = findRootInResource(eObject);
            Set<EObject> eObjects = new HashSet<>();
            Set<EObject> crossResourceEObjects = new HashSet<>();

            // 首先确保都被递归删除
            eObjects.add(eObject);
            TreeIterator<EObject> contents = eObject.eAllContents();
            while (contents.hasNext()) {
                InternalEObject childEObject = (InternalEObject) contents.next();
                // eDirectResource is non-null only for an object held directly in a resource's
                // contents, so such a child is kept out of eObjects and prune skips its subtree,
                // leaving references into it untouched.
                if (childEObject.eDirectResource() != null) {
                    // resource
                    crossResourceEObjects.add(childEObject);
                    contents.prune();
                } else {
                    eObjects.add(childEObject);
                }
            }

            // 清除所有删除语义的相关的引用

            // 如果有显式的适配器就用它
            ECrossReferenceAdapter adapter = (explicitAdapter != null) ? explicitAdapter : getCrossReferenceAdapter(rootEObject);
            // A NullPointerException thrown while the adapter is used sends the whole set to the
            // usage-based search instead; references removed before the exception stay removed.
            if (adapter != null) {
                try {
                    deleteReferencesViaAdapter(eObjects, adapter);
                } catch (NullPointerException ex) {
                    // 适配器查找出错时，回退到 UsageCrossReferencer 查找引用
                    deleteReferencesViaUsageCrossReferencer(eObjects, rootEObject);
                }
            } else {
                deleteReferencesViaUsageCrossReferencer(eObjects, rootEObject);
            }

            // 移除自身
            if (eObject.eResource() != null || eObject.eContainer() != null) {
                // An object with neither a container nor a resource has nothing to be removed from,
                // and only references to it are cleared.
                EcoreUtil.remove(eObject);
            }

            // 移除其它资源下若有
            for (EObject crossResourceEObject : crossResourceEObjects) {
                // Each cross-resource child is taken out of the feature that contains it, found
                // through eContainmentFeature, after the main object itself has been detached.
                EcoreUtil.remove(crossResourceEObject.eContainer(), crossResourceEObject.eContainmentFeature(), crossResourceEObject);
            }

        } else {

            // 仅正常删除即可
            EcoreUtil.delete(eObject);
        }
    }

    /**
     * eResource is inherited through containers, so for a inside b inside r, with r in a resource,
     * the loop stops at a itself and returns r.
     */
    private static EObject findRootInResource(EObject eObject) {

        // 有 resource 先使用 resource
        for (EObject current = eObject; current != null; current = current.eContainer()) {
            if (current.eResource() != null) {
                return EcoreUtil.getRootContainer(current);
            }
        }

        // 无 resource 返回自己
        return eObject;
    }

    /**
     * Returns the first ECrossReferenceAdapter among the resource set's adapters, or null when the
     * object has no resource, the resource has no resource set, or no such adapter is attached.
     */
    private static ECrossReferenceAdapter getCrossReferenceAdapter(EObject any) {

        if (any == null) {
            return null;
        }

        Resource resource = findResource(any);
        if (resource == null) {
            return null;
        }

        // 有资源才可以继续
        ResourceSet resourceSet = resource.getResourceSet();
        if (resourceSet == null) {
            return null;
        }

        for (Adapter adapter : resourceSet.eAdapters()) {
            if (adapter instanceof ECrossReferenceAdapter) {
                return (ECrossReferenceAdapter) adapter;
            }
        }
        return null;
    }

    private static Resource findResource(EObject any) {
        for (EObject current = any; current != null; current = current.eContainer()) {
            Resource r = current.eResource();
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static void deleteReferencesViaAdapter(Set<EObject> eObjects, ECrossReferenceAdapter adapter) {

        for (EObject deletedEObject : eObjects) {

            // Passing true resolves proxies while collecting the settings that point at the
            // deleted object.
            Collection<EStructuralFeature.Setting> settings = adapter.getInverseReferences(deletedEObject, true);
            for (EStructuralFeature.Setting setting : settings) {

                EObject referrer = setting.getEObject();
                if (referrer == null) {
                    continue;
                }

                // 常规引用不处理
                if (eObjects.contains(referrer)) {
                    continue;
                }

                // isChangeable 时才处理
                if (!setting.getEStructuralFeature().isChangeable()) {
                    continue;
                }

                // A failed removal is printed and the loop moves on, so one bad setting does not
                // stop the rest.
                try {
                    EcoreUtil.remove(setting, deletedEObject);
                } catch (IllegalStateException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private static void deleteReferencesViaUsageCrossReferencer(Set<EObject> eObjects, EObject rootEObject) {
        // findAll with an EObject searches only that root's containment tree, so on this path
        // references from other roots or resources are not found.
        Map<EObject, Collection<EStructuralFeature.Setting>> usages = EcoreUtil.UsageCrossReferencer.findAll(eObjects, rootEObject);

        // 根据 usages 清理引用
        for (Map.Entry<EObject, Collection<EStructuralFeature.Setting>> entry : usages.entrySet()) {

            EObject deletedEObject = entry.getKey();
            Collection<EStructuralFeature.Setting> settings = entry.getValue();

            for (EStructuralFeature.Setting setting : settings) {

                // 常规引用不处理
                if (eObjects.contains(setting.getEObject())) {
                    continue;
                }

                // isChangeable 时才处理
                if (!setting.getEStructuralFeature().isChangeable()) {
                    continue;
                }

                try {
                    EcoreUtil.remove(setting, deletedEObject);
                } catch (IllegalStateException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
