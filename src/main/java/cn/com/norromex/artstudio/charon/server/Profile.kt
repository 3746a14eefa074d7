/*
 * Spring profiles the server can start with; id is the profile name.
 */
package cn.com.norromex.artstudio.charon.server

enum class Profile(val id: String) {
    DB("db"),
    NODB("nodb")
}
