/*
 * Runs a model transformation for a posted file path and reports what it produced. The path goes
 * to TransformationService, every element of each resulting resource is flattened into one list,
 * and that list is counted by SysML type into a TransformResultDTO with the warning and error
 * messages; any exception becomes an unknownError response.
 */
package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.transform.service.TransformationService
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Package
import org.eclipse.syson.sysml.PartDefinition
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.Subclassification
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("transform")
class TransformApi(
  private val transformationService: TransformationService,
) {
  /** 执行转换，并统计转换结果中各类元素的数量及警告、错误信息。 */
  @PostMapping("/execute")
  fun execute(
    @RequestBody request: TransformRequest,
  ): Response {
    return try {
      val result = transformationService.transform(request.filePath)
      val all = mutableListOf<EObject>()
      // allContents walks each resource's whole containment tree, so nested elements are counted
      // too: a Package holding two PartUsages adds 1 to packages and 2 to partUsages.
      result.targetResourceSet.resources.forEach { r ->
        r.allContents.forEach { all.add(it) }
      }
      // Each count is its own type check, so one element can land in several counts; only
      // partDefinitions excludes ConnectionDefinition, and requirementUsages skips declared names
      // starting with "#".
      success(
        TransformResultDTO(
          packages = all.count { it is Package },
          partDefinitions = all.count { it is PartDefinition && it !is ConnectionDefinition },
          partUsages = all.count { it is PartUsage },
          attributeUsages = all.count { it is AttributeUsage },
          referenceUsages = all.count { it is ReferenceUsage },
          portUsages = all.count { it is PortUsage },
          connectionDefinitions = all.count { it is ConnectionDefinition },
          requirementUsages = all.count { it is RequirementUsage && !it.declaredName.startsWith("#") },
          connections = all.count { it is ConnectionUsage },
          allocations = all.count { it is AllocationUsage },
          subclassifications = all.count { it is Subclassification },
          warnings = result.warnings.map { it.message },
          errors = result.errors.map { it.message },
        ),
      )
    } catch (e: Exception) {
      // This catches failures from both the transformation and the counting.
      unknownError(e)
    }
  }
}
