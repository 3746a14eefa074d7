package cn.com.norromex.artstudio.charon.common

/**
 * Holds the deploy status, which stays DEVELOPMENT until initialize() reads DEPLOY_ENV; volatile
 * so other threads see the update.
 */
object ServerStatus {

    @Volatile
    private var currentDeployStatus: DeployValue = DeployValue.DEVELOPMENT

    fun initialize() {
        val env = System.getenv(DEPLOY_ENV_KEY)
        // The match is exact and case-sensitive, so "production" or an unset variable leaves
        // DEVELOPMENT.
        currentDeployStatus = when (env) {
            DeployValue.PRODUCTION.value -> DeployValue.PRODUCTION
            DeployValue.DEVELOPMENT.value -> DeployValue.DEVELOPMENT
            else -> DeployValue.DEVELOPMENT
        }
    }

    fun isProductionStatus(): Boolean = currentDeployStatus == DeployValue.PRODUCTION

    fun isDevelopmentStatus(): Boolean = currentDeployStatus == DeployValue.DEVELOPMENT
}
