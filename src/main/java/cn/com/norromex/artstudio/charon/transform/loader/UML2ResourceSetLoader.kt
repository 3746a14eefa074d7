/*
 * Creates EMF resource sets prepared for UML2 models and loads a file into one. The
 * single-argument load builds a fresh resource set on each call, while the two-argument form lets
 * several files load into a set the caller shares.
 */
package cn.com.norromex.artstudio.charon.transform.loader

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.uml2.uml.resources.util.UMLResourcesUtil

/**
 * UML2 资源加载工具
 * 使用 UMLResourcesUtil 统一初始化资源集的包注册
 */
object UML2ResourceSetLoader {

    /**
     * 创建新的 ResourceSet，包注册已初始化
     */
    fun createResourceSet(): ResourceSet {
        val rs = ResourceSetImpl()
        // UMLResourcesUtil.init registers the UML packages and resource factories on this set so
        // .uml files can be read.
        UMLResourcesUtil.init(rs)
        return rs
    }

    /**
     * 加载 UML2 模型文件（自动创建 ResourceSet 和初始化）
     * @param filePath .uml 文件路径
     */
    fun load(filePath: String): Resource {
        val rs = createResourceSet()
        return load(rs, filePath)
    }

    /**
     * 加载 UML2 模型文件（使用已提供的 ResourceSet）
     */
    fun load(resourceSet: ResourceSet, filePath: String): Resource {
        val uri = URI.createFileURI(filePath)
        return try {
            resourceSet.getResource(uri, true)
        } catch (e: Exception) {
            // Any load failure is rethrown unchecked with the file path in the message, keeping
            // the original exception as the cause.
            throw RuntimeException("UML2 加载失败: $filePath — ${e.message}", e)
        }
    }
}
