/*
 * Defines config file naming, composing CONFIG_FILE_NAME as "project.toml", and the .aszip
 * extension.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

const val CONFIG_FILE_PREFIX = "project"

const val CONFIG_FILE_POSTFIX = "toml"

const val CONFIG_FILE_NAME = "$CONFIG_FILE_PREFIX.$CONFIG_FILE_POSTFIX"

const val ASZIP_EXTENSION = ".aszip"
