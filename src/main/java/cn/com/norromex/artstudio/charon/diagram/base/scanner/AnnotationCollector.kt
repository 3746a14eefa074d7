/*
 * Collects, while ASM reads one class file, the class name and the string values of the target
 * array from one annotation type given by its descriptor. visit records the class name first, then
 * visitAnnotation returns a nested visitor that gathers the array values and, at visitEnd, appends
 * one record to discoveredInfos, which the caller reads once ClassReader.accept returns.
 */
package cn.com.norromex.artstudio.charon.diagram.base.scanner

import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes

/**
 * 注解收集器（ASM 实现）。
 *
 * @param extensionModuleDescriptor 注解描述符
 */
class AnnotationCollector(private val extensionModuleDescriptor: String) : ClassVisitor(
    Opcodes.ASM9
) {
    /**
     * Gets one entry per matching annotation on the visited class, and an annotation with no
     * target array still adds an entry with an empty set.
     */
    val discoveredInfos = mutableListOf<DiscoveredAnnotationInfo>()
    private var currentClassName: String? = null
    private var ignore: Boolean = false

    override fun visit(
        version: Int,
        access: Int,
        name: String,
        signature: String?,
        superName: String?,
        interfaces: Array<out String>
    ) {
        // ASM gives internal names, so "cn/com/norromex/artstudio/Foo" becomes
        // "cn.com.norromex.artstudio.Foo", the form ClassLoader.loadClass expects.
        currentClassName = name.replace('/', '.')
        // 注解类型本身不参与收集
        ignore = (access and Opcodes.ACC_ANNOTATION) != 0
    }

    override fun visitAnnotation(
        descriptor: String,
        visible: Boolean
    ): AnnotationVisitor {
        if (ignore || currentClassName == null || descriptor != extensionModuleDescriptor) {
            return EMPTY_ANNOTATION_VISITOR
        }

        val targets: MutableSet<String> = mutableSetOf()

        return object : AnnotationVisitor(Opcodes.ASM9) {
            override fun visitArray(name: String?): AnnotationVisitor {
                if (name != "target") {
                    return EMPTY_ANNOTATION_VISITOR
                }
                return object : AnnotationVisitor(Opcodes.ASM9) {
                    override fun visit(name: String?, value: Any?) {
                        if (value is String) {
                            targets.add(value)
                        }
                    }
                }
            }

            override fun visitEnd() {
                discoveredInfos.add(DiscoveredAnnotationInfo(currentClassName!!, targets))
            }
        }
    }

    companion object {
        private val EMPTY_ANNOTATION_VISITOR: AnnotationVisitor = object : AnnotationVisitor(Opcodes.ASM9) {
        }
    }
}
