package cn.com.norromex.artstudio.nyx.constraint.cache

/**
 * Caches constraint evaluation results and tracks keys that are currently being evaluated.
 */
class EvaluationCache {
    /**
     * Values may be null, so get returns null both for an absent key and for a cached null.
     */
    private val cache = mutableMapOf<String, Any?>()
    private val evaluating = mutableSetOf<String>()
    
    /**
     * Get cached value
     */
    fun get(key: String): Any? = cache[key]
    
    /**
     * Set cached value
     */
    fun set(key: String, value: Any?) {
        cache[key] = value
    }
    
    /**
     * Check if key is currently being evaluated
     */
    fun isEvaluating(key: String): Boolean = evaluating.contains(key)
    
    /**
     * Mark key as being evaluated
     */
    fun startEvaluating(key: String) {
        evaluating.add(key)
    }
    
    /**
     * Mark key as done evaluating
     */
    fun finishEvaluating(key: String) {
        evaluating.remove(key)
    }
    
    /**
     * Clear cached values and evaluation state
     */
    fun clear() {
        cache.clear()
        // In-progress marks are dropped too, so no key stays flagged after a clear.
        evaluating.clear()
    }
}
