package com.briratia.hau.service.ui.diagnosis.dashboard

/** A row of the diagnosis dashboard. */
sealed class DashboardEntry {
    abstract val id: String
}

/** A group heading: one diagnosis code. */
data class HeaderItem(override val id: String, val title: String) : DashboardEntry()

/** A sensor tile; [activated] while the appliance is in service mode. */
data class SensorItem(
    override val id: String,
    val isTransmitted: Boolean,
    val activated: Boolean,
    val isFromCommonComponent: Boolean,
    val currentValue: Int,
    val minValue: Int,
    val maxValue: Int,
    val part: String,
    val isDeviceUsedInSeveralLocations: Boolean,
    val name: String,
    val location: String,
    val tagNumber: String,
    val sensorUnit: String?,
    val step: Int,
) : DashboardEntry()

/** The set point being edited in the bottom sheet. */
data class DashboardDetail(
    val id: String,
    val current: Double,
    val min: Double,
    val max: Double,
    val unit: String?,
)
