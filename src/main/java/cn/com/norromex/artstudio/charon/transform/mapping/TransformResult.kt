package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.resource.ResourceSet

data class TransformResult(
    val targetResourceSet: ResourceSet,
    val warnings: List<TransformIssue>,
    val errors: List<TransformIssue>,
) {
    val isSuccess: Boolean get() = errors.isEmpty()
}
