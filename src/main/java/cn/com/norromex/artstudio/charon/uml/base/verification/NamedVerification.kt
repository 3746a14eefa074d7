/*
 * Rejects a proposed name when another element of the same runtime class, under the same owner,
 * already has that name. Unowned elements, and null, non-string or blank names, pass without
 * checking.
 */
package cn.com.norromex.artstudio.charon.uml.base.verification

import cn.com.norromex.artstudio.charon.common.verification.Verification
import cn.com.norromex.artstudio.charon.common.verification.VerificationContext
import org.eclipse.uml2.uml.NamedElement

/**
 * 命名验证
 *
 * 如果这个元素拥有同名的同类同级元素，则验证不通过
 */
object NamedVerification : Verification<NamedElement> {
    override fun verify(verificationContext: VerificationContext<out NamedElement>): Boolean {
        val verified = verificationContext.verified
        val owner = verified.owner                ?: return true // 无所有者时不进行校验
        val newValue = verificationContext.newValue as? String
        if (newValue.isNullOrBlank()) return true // 非法名称时不进行校验
        // Example: if a Class is renamed to "A" and its owner already owns another Class named
        // "A", this yields true and verify returns false.
        val res = owner.ownedElements
            .filterNot { it == verified }
            .filterIsInstance(verified.javaClass)
            .any { it.name == newValue } // 同级同类元素存在同名元素时认定验证不通过

        return !res
    }
}
