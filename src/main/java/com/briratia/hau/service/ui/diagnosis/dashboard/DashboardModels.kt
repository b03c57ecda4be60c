/*
 * Models for the diagnosis dashboard list and its set-point editor. The adapter's diff matches
 * rows by DashboardEntry's id. DashboardDetail derives its percent and unit index from its fields
 * on each read. For example, min 2, max 8 and current 5 give progress 50. A current above max
 * clamps to 100, one below min clamps to 0, and max ≤ min gives 0 without dividing.
 */
package com.briratia.hau.service.ui.diagnosis.dashboard

/** A row of the diagnosis dashboard. */
sealed class DashboardEntry {
    /**
     * Old and new rows are matched by this id alone.
     */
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

/** The set point being edited in the bottom sheet; [samples] is the step the ± buttons set. */
data class DashboardDetail(
    val id: String,
    val current: Double,
    val min: Double,
    val max: Double,
    val unit: String?,
    val samples: Double = 1.0,
) {
    /** The value the set point is to take. */
    val targetValue: Double get() = current

    /** Where [current] lies between [min] and [max], in percent. */
    val progress: Int get() = if (max > min) (((current - min) / (max - min)) * 100).toInt().coerceIn(0, 100) else 0

    /** The unit as its number in the adjuster's unit list; 0 for none or an unknown one. */
    val controlUnit: Int get() = CONTROL_UNITS.indexOf(unit).coerceAtLeast(0)

    /**
     * controlUnit returns positions in CONTROL_UNITS: "°F" gives 2, and null or an unlisted unit
     * gives 0, because indexOf's -1 is raised to 0.
     */
    companion object {
        /** The units the adjuster shows; index 0 is none. */
        val CONTROL_UNITS = listOf("", "°C", "°F", "%", "rpm", "W")
    }
}
