package cn.com.norromex.artstudio.charon.transform.mapping

import com.google.inject.Inject
import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.impl.ResourceImpl
import org.eclipse.uml2.uml.Profile

class TransformEngine @Inject constructor(
    private val registry: MappingRegistry,
) {

    fun execute(sourceResource: Resource, targetResourceSet: ResourceSet): TransformResult {
        // 初始化目标Resource，用于复用再实例化的SysML根节点，并加入目标ResourceSet
        val targetResource = ResourceImpl(URI.createURI("transform://output.sysml"))
        targetResourceSet.resources.add(targetResource)
        val context = TransformContext(sourceResource, targetResourceSet, targetResource, registry)

        // 一次全树遍历
        sourceResource.allContents.forEach { source ->
            // 跳过Profile/Stereotype定义树：Profile仅作为stereotype来源，不作为数据转换目标
            // Profile里可能包含Class/Property等UML元素，其元素大多没有business id。
            if (isInsideProfileDefinition(source)) return@forEach

            try {
                // 查找对应的映射规则
                val mappings = registry.findMappings(source)
                // 如果存在命中映射规则则进行转换
                for (mapping in mappings) {
                    // 执行转换
                    val target = context.getOrCreate(source, mapping)
                    if (target != null) {
                        // 必要时作为根元素挂接
                        context.attachIfRoot(source, target)
                    }
                }
            } catch (e: Exception) {
                context.error("元素转换异常[${e.javaClass.simpleName}]: ${e.message}", source, source.eClass().name, e)
            }
        }

        val errors = context.issues.filter { it.level == IssueLevel.ERROR }
        val warnings = context.issues.filter { it.level == IssueLevel.WARNING }
        return TransformResult(targetResourceSet, warnings, errors)
    }

    private fun isInsideProfileDefinition(source: EObject): Boolean {
        var current: EObject? = source.eContainer()
        while (current != null) {
            if (current is Profile) return true
            if (current is org.eclipse.uml2.uml.Package) {
                val uri = current.uri
                if (uri != null && (
                        uri.contains("SysML.profile") ||
                        uri.contains("additional_stereotypes") ||
                        uri.contains("MagicDraw_Profile") ||
                        uri.contains("Validation_Profile") ||
                        uri.contains("DSL_Customization") ||
                        uri.contains("MD_Customization")
                    )
                ) return true
                // MagicDraw profile subpackages
                val name = current.name
                if (name != null && (
                        name == "Blocks" || name == "Ports&Flows" || name == "PortAndFlows" ||
                        name == "ConstraintBlocks" || name == "Requirements" || name == "Allocations" ||
                        name == "Flows" || name.startsWith("MD Customization") ||
                        name.startsWith("UML Standard Profile")
                    )
                ) {
                    val parent = current.eContainer()
                    if (parent is Profile) return true
                }
            }
            current = current.eContainer()
        }
        return false
    }
}
