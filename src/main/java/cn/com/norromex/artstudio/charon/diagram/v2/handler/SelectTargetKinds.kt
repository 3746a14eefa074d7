/*
 * Kind strings that tag the select-target request and its response.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

const val SELECT_TARGET_REQUEST_KIND = "selectTargetRequest"

const val SELECT_TARGET_RESPONSE_KIND = "selectTargetResponse"
