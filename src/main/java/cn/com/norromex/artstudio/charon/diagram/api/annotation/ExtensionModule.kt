/*
 * Declares a runtime Guice binding annotation for classes that carries a list of target strings.
 */
package cn.com.norromex.artstudio.charon.diagram.api.annotation

import com.google.inject.BindingAnnotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS)
@BindingAnnotation
@Retention(AnnotationRetention.RUNTIME)
annotation class ExtensionModule(
    val target: Array<String>
)
