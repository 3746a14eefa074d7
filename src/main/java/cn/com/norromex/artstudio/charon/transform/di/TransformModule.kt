/*
 * Builds a Guice module that assembles one MappingRegistry, fills it with the core mappings and
 * then with any extension mappings registered through TransformInitializer, and binds that same
 * instance for injection. TransformEngine and TransformationService are bound as eager singletons,
 * so Guice constructs them while building the injector, after configure has finished and the
 * registry is fully populated. The core set comes from the protected open registerCoreMappings, so
 * a subclass can replace or extend it. Extension mappings are still added after the core set in
 * every case.
 */
package cn.com.norromex.artstudio.charon.transform.di

import cn.com.norromex.artstudio.charon.transform.initializer.TransformInitializer
import cn.com.norromex.artstudio.charon.transform.mapping.MappingRegistry
import cn.com.norromex.artstudio.charon.transform.mapping.TransformEngine
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AllocationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.AssociationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.BlockMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConstraintBlockMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ConstraintParameterMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.DeriveReqtMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.FlowPropertyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.FullPortMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.GeneralizationMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PackageMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PartPropertyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.PortMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ReferencePropertyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.RequirementMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.SatisfyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.ValuePropertyMapping
import cn.com.norromex.artstudio.charon.transform.mapping.impl.VerifyMapping
import cn.com.norromex.artstudio.charon.transform.service.TransformationService

import com.google.inject.AbstractModule

/**
 * 变换模块
 *
 * 职责：
 * - 初始化映射注册表
 * - 注册所有映射实现（核心映射 + 外部项目注册的映射）
 * - 提供转换服务
 *
 * 外部项目通过 TransformInitializer.registerAll(registry) 注册扩展映射。
 */
open class TransformModule : AbstractModule() {

    /**
     * Guice calls this once per module instance while building the injector. The registry is
     * created here with new rather than by Guice, so every registration has to run before the
     * injector hands it out; toInstance then makes all injection points share this one object. The
     * order is fixed: core mappings come first, then the extensions from TransformInitializer, and
     * the eager singletons are created last.
     */
    override fun configure() {
        // 初始化映射注册表
        val registry = MappingRegistry()

        // 注册核心映射
        registerCoreMappings(registry)

        // 通过统一初始化器注册扩展映射
        TransformInitializer.registerAll(registry)

        // 绑定注册表
        bind(MappingRegistry::class.java).toInstance(registry)

        // 绑定转换引擎
        bind(TransformEngine::class.java).asEagerSingleton()

        // 绑定转换服务
        bind(TransformationService::class.java).asEagerSingleton()
    }

    /**
     * 注册核心映射（包、Block、关系、需求、约束及其他映射）
     */
    protected open fun registerCoreMappings(registry: MappingRegistry) {
        // 包级映射
        registry.registerAll(PackageMapping())

        // Block 映射
        registry.registerAll(
            BlockMapping(),
            PartPropertyMapping(),
            ValuePropertyMapping(),
            ReferencePropertyMapping(),
            PortMapping(),
            FullPortMapping()
        )

        // 关系映射
        registry.registerAll(
            AssociationMapping(),
            GeneralizationMapping()
        )

        // 需求映射
        registry.registerAll(
            RequirementMapping(),
            DeriveReqtMapping(),
            SatisfyMapping(),
            VerifyMapping()
        )

        // 约束映射
        registry.registerAll(
            ConstraintBlockMapping(),
            ConstraintParameterMapping()
        )

        // 其他映射
        registry.registerAll(
            FlowPropertyMapping(),
            AllocationMapping()
        )
    }
}
