package cn.com.norromex.artstudio.charon.transform.mapping

import org.eclipse.emf.ecore.EObject

interface UniqueMapping<S : EObject, T : EObject> : Mapping<S, T>
