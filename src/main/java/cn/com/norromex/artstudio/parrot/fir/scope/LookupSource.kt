package cn.com.norromex.artstudio.parrot.fir.scope

/**
 * Carried unchanged through withPolicy and branch, so one request keeps its source in every scope
 * it reaches.
 */
enum class LookupSource {
    /**
     * Search every available scope.
     */
    ALL,

    /**
     * Search only scopes owned by standard libraries.
     */
    STANDARD_LIBRARY,
}
