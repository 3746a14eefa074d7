/*
 * Exception with a fixed message, for a library package lacking a name.
 */
package cn.com.norromex.artstudio.parrot.model

class LibraryPackageEmptyNameException() : Exception("Library package empty name")
