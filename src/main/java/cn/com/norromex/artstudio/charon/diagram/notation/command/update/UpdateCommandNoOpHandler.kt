package cn.com.norromex.artstudio.charon.diagram.notation.command.update

import org.eclipse.emf.ecore.EObject

/**
 * 無操作語義處理器。
 */
val UpdateCommandNoOpHandler: (EObject?) -> Unit = { /* no-op */ }
