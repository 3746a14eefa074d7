/*
 * Supplies EditingDomain instances to injection by delegating to the injected
 * EditingDomainFactory.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.emf.resouce.EditingDomainFactory

import com.google.inject.Inject

import jakarta.inject.Provider

import org.eclipse.emf.edit.domain.EditingDomain

/**
 * [EditingDomain]提供者
 *
 * @property editingDomainFactory 可编辑区域工厂
 */
class EditingDomainProvider @Inject constructor(private val editingDomainFactory: EditingDomainFactory) : Provider<EditingDomain> {
    /**
     * Each call asks the factory again; sharing depends on the factory and the binding scope.
     */
    override fun get(): EditingDomain = editingDomainFactory.createEditingDomain()
}
