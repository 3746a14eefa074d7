/*
 * Starts the Spring application with the given Profile added as an active profile; callers must
 * supply the profile.
 */
@file:JvmName("ApplicationKt")

package cn.com.norromex.artstudio.charon.server

import org.springframework.boot.SpringApplication

fun main(profile: Profile, vararg args: String) {
    val application = SpringApplication(Application::class.java)
    application.setAdditionalProfiles(profile.id)
    application.run(*args)
}
