/*
 * Defines the string values expected in ApplianceDataDto's model, connectivity, display-position
 * and display-design fields, with a helper that tests the design type.
 */
package com.briratia.hau.service.cloud.api.dto

const val MODEL_TYPE_MONOLITH = "MONOLITH"
const val MODEL_TYPE_RE_DESIGN = "RE_DESIGN"
const val MODEL_TYPE_EIGER = "EIGER"
const val MODEL_TYPE_K2 = "K2"
const val MODEL_TYPE_BLU_PERFORMANCE = "BLU_PERFORMANCE"
const val MODEL_TYPE_LI_MA_FROST = "LI_MA_FROST"
const val MODEL_TYPE_BUILT_IN = "BUILT_IN"
const val MODEL_TYPE_CM006_COMPATIBLE = "CM006_COMPATIBLE"
/**
 * Holds five of the eight model types; EIGER, K2 and CM006_COMPATIBLE are left out.
 */
val cm009ModelTypeList = listOf(MODEL_TYPE_BLU_PERFORMANCE, MODEL_TYPE_BUILT_IN, MODEL_TYPE_LI_MA_FROST, MODEL_TYPE_MONOLITH, MODEL_TYPE_RE_DESIGN)

const val CONNECTIVITY_SOLUTION_TYPE_INTEGRATED = "INTEGRATED"
const val CONNECTIVITY_SOLUTION_TYPE_INTEGRATABLE = "INTEGRATABLE"

const val DISPLAY_POSITION_IN_DOOR = "IN_DOOR"
const val DISPLAY_POSITION_BEHIND_DOOR = "BEHIND_DOOR"

const val DISPLAY_TYPE_BASIC = "BASIC"
const val DISPLAY_TYPE_ADVANCED = "ADVANCED"


/**
 * The match is exact and case-sensitive, so null or lowercase values give false.
 */
fun ApplianceDataDto.isBasicDisplayType(): Boolean {
    return displayDesignType == DISPLAY_TYPE_BASIC
}
