/*
 * Resolves the deployment mode on each call, trying a system property, then an environment
 * variable, and falling back to CLOUD.
 */
package cn.com.norromex.artstudio.charon.common

import kotlin.jvm.JvmStatic

enum class DeployMode(val modeName: String) {
    STANDALONE("standalone"),
    CLOUD("cloud");

    companion object {
        private const val DEPLOY_MODE_PROPERTY = "charon.deploy.mode"

        @JvmStatic
        fun current(): DeployMode {
            val modeValue = System.getProperty(DEPLOY_MODE_PROPERTY)
                ?: System.getenv("CHARON_DEPLOY_MODE")
                ?: CLOUD.modeName
            // Matching ignores case, so "Standalone" gives STANDALONE, while an unrecognised value
            // such as "edge" also gives CLOUD.
            return values().firstOrNull { it.modeName.equals(modeValue, ignoreCase = true) } ?: CLOUD
        }

        @JvmStatic
        fun isStandalone(): Boolean = current() == STANDALONE

        @JvmStatic
        fun isCloud(): Boolean = current() == CLOUD
    }
}
