/*
 * Deployment statuses whose strings exactly match the expected DEPLOY_ENV values.
 */
package cn.com.norromex.artstudio.charon.common

enum class DeployValue(val value: String) {
PRODUCTION("PRODUCTION"),
DEVELOPMENT("DEVELOPMENT")
}
