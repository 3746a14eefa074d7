/*
 * Runs one UML model transformation: it builds a UML2 resource set, loads the SysML profile from
 * the classpath and an optional extra profile from the model's folder, then loads the user model
 * into that same set. It prints element counts from the loaded model and passes the model
 * resource, together with a new empty target ResourceSet, to a TransformEngine built from the
 * injected registry. The profiles must be loaded before the model so that they sit in the resource
 * set the model is read into.
 */
package cn.com.norromex.artstudio.charon.transform.service

import cn.com.norromex.artstudio.charon.transform.loader.UML2ResourceSetLoader
import cn.com.norromex.artstudio.charon.transform.mapping.MappingRegistry
import cn.com.norromex.artstudio.charon.transform.mapping.TransformEngine
import cn.com.norromex.artstudio.charon.transform.mapping.TransformResult

import com.google.inject.Inject

import java.io.File

import org.eclipse.emf.common.util.URI
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl
import org.eclipse.uml2.uml.Action
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.ControlFlow
import org.eclipse.uml2.uml.Property

/**
 * 转换服务。
 *
 * 封装 UML 模型转换的完整流程：加载源文件 → 执行转换 → 返回结果。
 *
 * @property registry 映射规则注册表
 *
 */
class TransformationService @Inject constructor(
    private val registry: MappingRegistry
) {
    /**
     * The SysML path is a classpath resource path. The second constant is only a file name,
     * resolved against the source file's directory.
     */
    companion object {
        /**
         * SysML Profile 在 classpath 中的位置。
         */
        private const val SYSML_PROFILE_PATH = "/profiles/SysML.profile.uml"
        
        /**
         * additional_stereotypes Profile 的文件名（位于源文件所在目录）。
         */
        private const val ADDITIONAL_STEREOTYPES_PROFILE = "MD_Customization_for_SysML.additional_stereotypes.profile.uml"
    }

    /**
     * 执行 UML 模型转换。
     *
     * 加载 SysML Profile 和用户模型后，执行转换引擎。
     *
     * @param sourceFilePath 用户模型 .uml 源文件路径（文件系统路径）
     * @return 转换结果
     */
    fun transform(sourceFilePath: String): TransformResult {
        println("=== TransformationService.transform ===")
        println("源文件路径: $sourceFilePath")

        // 创建源 ResourceSet
        val sourceResourceSet: ResourceSet = UML2ResourceSetLoader.createResourceSet()
        
        // 直接加载 SysML Profile
        loadSysMLProfile(sourceResourceSet, sourceFilePath)
        
        // 加载源模型
        println("正在加载源模型...")
        // The model goes into the same resource set that already holds the profiles.
        val sourceResource = UML2ResourceSetLoader.load(sourceResourceSet, sourceFilePath)
        println("源模型加载完成，URI: ${sourceResource.uri}")

        // 分析源文件内容
        println("=== 源 UML 文件分析 ===")
        // This step only prints counts and names. It does not change the resource.
        analyzeSourceResource(sourceResource)

        // 创建目标侧 ResourceSet
        val targetResourceSet: ResourceSet = ResourceSetImpl()

        // 执行转换
        println("开始执行转换...")
        // A new engine is built on every call, while the registry is shared across calls.
        val engine = TransformEngine(registry)
        return engine.execute(sourceResource, targetResourceSet)
    }

    /**
     * 加载 SysML Profile 和 additional_stereotypes Profile。
     * 
     * 加载顺序：
     * 1. SysML Profile（从 classpath）
     * 2. additional_stereotypes Profile（从源文件所在目录，加载失败仅输出警告）
     */
    private fun loadSysMLProfile(resourceSet: ResourceSet, sourceFilePath: String) {
        // 1. 加载 SysML Profile
        val profileResource = this::class.java.getResource(SYSML_PROFILE_PATH)
            ?: throw IllegalStateException("SysML Profile 资源未找到: $SYSML_PROFILE_PATH")
        
        // The resource URL may be a file or jar URL. Its string form becomes the EMF URI.
        val profileUri = URI.createURI(profileResource.toString())
        // With loadOnDemand set to true the profile is loaded now. Failures here are not caught,
        // so they abort the transformation, unlike the optional profile below.
        resourceSet.getResource(profileUri, true)
        println("SysML Profile 已加载到 ResourceSet: $profileUri")
        
        // 2. 加载 additional_stereotypes Profile（从源文件所在目录）
        val projectRoot = File(sourceFilePath).parentFile
        // parentFile is null for a bare name such as "model.uml". In that case the extra profile
        // is skipped without any warning.
        if (projectRoot != null) {
            val profileFile = File(projectRoot, ADDITIONAL_STEREOTYPES_PROFILE)
            if (profileFile.exists()) {
                // An absolute path is used, so the URI does not depend on the working directory.
                val flightUri = URI.createFileURI(profileFile.absolutePath)
                try {
                    resourceSet.getResource(flightUri, true)
                    println("additional_stereotypes Profile 已加载到 ResourceSet: $flightUri")
                } catch (e: Exception) {
                    println("WARNING: 无法加载 additional_stereotypes Profile: ${e.message}")
                }
            } else {
                println("WARNING: additional_stereotypes Profile 文件不存在: ${profileFile.absolutePath}")
            }
        }
    }

    /**
     * 返回当前注册的映射规则数量。
     */
    fun registeredMappingCount(): Int = registry.size()

    /**
     * 分析源 Resource 的内容，用于调试和了解转换前的模型结构。
     * 输出各类型元素数量，以及前 10 个 Activity 和 Action。
     */
    private fun analyzeSourceResource(sourceResource: Resource) {
        // allContents walks every contained element at any depth. Collecting it once lets all the
        // filters below reuse a single traversal.
        val allElements = sourceResource.allContents.asSequence().toList()
        println("源文件总元素数: ${allElements.size}")

        // 统计各类型元素数量
        val activities = allElements.filterIsInstance<Activity>()
        // filterIsInstance matches subtypes, so every concrete action kind is counted here.
        val actions = allElements.filterIsInstance<Action>()
        val controlFlows = allElements.filterIsInstance<ControlFlow>()
        // The UML2 name is fully qualified to avoid a clash with Kotlin's Class. In UML2 an
        // Activity is itself a Class, so activities are included in this count too.
        val classes = allElements.filterIsInstance<org.eclipse.uml2.uml.Class>()
        // Model is a subtype of Package, so the root model is counted here as well.
        val packages = allElements.filterIsInstance<org.eclipse.uml2.uml.Package>()
        val associations = allElements.filterIsInstance<Association>()
        val properties = allElements.filterIsInstance<Property>()

        println("  Activity: ${activities.size}")
        println("  Action: ${actions.size}")
        println("  ControlFlow: ${controlFlows.size}")
        println("  Class: ${classes.size}")
        println("  Package: ${packages.size}")
        println("  Association: ${associations.size}")
        println("  Property: ${properties.size}")

        // 详细输出 Activity 信息
        if (activities.isNotEmpty()) {
            println("  Activity 列表 (前10个):")
            // take(10) returns every element when there are fewer than ten.
            activities.take(10).forEach { activity ->
                println("    - ${activity.name ?: "(未命名)"}")
            }
        }

        // 详细输出 Action 信息
        if (actions.isNotEmpty()) {
            println("  Action 列表 (前10个):")
            actions.take(10).forEach { action ->
                val actionType = action.eClass().name
                println("    - $actionType: ${action.name ?: "(未命名)"}")
            }
        }
    }
}
