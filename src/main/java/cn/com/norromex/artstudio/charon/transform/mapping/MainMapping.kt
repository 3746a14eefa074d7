package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.EObject

/**
 * 主 Mapping 接口。
 */
interface MainMapping<S: EObject, T: EObject> : UniqueMapping<S, T>
