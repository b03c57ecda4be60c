/*
 * Builds demo dashboard entries from a fixed table of diagnosis codes, with factory functions that
 * wrap header items and sensor items and a random letter generator. DashboardItem takes su, taktM
 * and taktP as text and parses them with toInt, so non-numeric text throws NumberFormatException.
 * randomString picks a length inside the inclusive range, e.g. 3..5 gives three to five letters,
 * each from A to Z.
 */
package unnamed

import com.briratia.hau.service.ui.diagnosis.dashboard.HeaderItem
import com.briratia.hau.service.ui.diagnosis.dashboard.SensorItem
import kotlin.random.Random

/** Diagnosis codes the dashboard's demo data draws from. */
object DiagnosisCodes {
    /**
     * mapOf keeps insertion order, so codes() lists E01 to E06 in this order.
     */
    private val codes = mapOf(
        "E01" to "Compressor",
        "E02" to "Condenser fan",
        "E03" to "Evaporator sensor",
        "E04" to "Door switch",
        "E05" to "Defrost heater",
        "E06" to "Air sensor",
    )

    fun codes(): List<String> = codes.keys.toList()

    fun id(key: String): String = key

    /**
     * getValue throws NoSuchElementException for a key not in the table; e.g. "E02" gives "E02
     * Condenser fan".
     */
    fun text(key: String): String = "$key ${codes.getValue(key)}"
}

/** A heading of the dashboard. */
fun DiagnosisEntry(id: String, text: String) = HeaderItem(id, text)

/** A sensor tile of the dashboard; readings are given as text. */
fun DashboardItem(
    id: String,
    isTransmitted: Boolean,
    isKeyDeviceScanned: Boolean,
    isFromCommonComponent: Boolean,
    su: String,
    taktM: String,
    taktP: String,
    part: String,
    isDeviceUsedInSeveralLocations: Boolean,
    nme: String,
    location: String,
    tagNumber: String,
    unit: String?,
    step: Int,
) = SensorItem(
    id, isTransmitted, isKeyDeviceScanned, isFromCommonComponent, su.toInt(), taktM.toInt(), taktP.toInt(), part,
    isDeviceUsedInSeveralLocations, nme, location, tagNumber, unit, step,
)

/** Random letters, of a length in [length]. */
fun randomString(length: IntRange): String =
    String(CharArray(Random.nextInt(length.first, length.last + 1)) { 'A' + Random.nextInt(26) })
