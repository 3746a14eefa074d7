/*
 * Holds four boolean interpreter settings, each with a Kotlin default value when omitted from the
 * constructor call.
 */
package cn.com.norromex.artstudio.parrot

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips unrecognized properties here instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ParrotInterpreterConfig(
    val loadStandardLibraryOnStarted: Boolean = true,
    val updateStandardLibraryOnStarted: Boolean = false,
    val enableOfficialIdCache: Boolean = false,
    val applyImpliedSemantics: Boolean = true,
)
