/*
 * Levels of visibility a lookup may require, from any to public only.
 */
package cn.com.norromex.artstudio.parrot.fir.scope

enum class RequiredVisibility {
    ANY,
    NON_PRIVATE,
    PUBLIC,
}
