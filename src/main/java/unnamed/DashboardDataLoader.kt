/*
 * Simulates a dashboard fetch: after a two-second suspend it replaces items with random data, then
 * sets initialized to false. The list is a random number of groups, each one diagnosis entry
 * followed by zero or more random dashboard items.
 */
package unnamed

import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel
import kotlinx.coroutines.delay
import java.util.UUID
import kotlin.random.Random

internal suspend fun DiagnosisDashboardViewModel.loadDashboardData() {
    Logger.d(null, "---- fetching the data")
    delay(2000)
    // nextInt(3, 7) excludes 7, giving 3 to 6 groups, and nextInt(10) adds 0 to 9 items per group.
    items.value = (0 until Random.nextInt(3, 7))
        .flatMap {
            listOf(
                DiagnosisCodes.codes()[Random.nextInt(DiagnosisCodes.codes().size)].let { key ->
                    DiagnosisEntry(
                        id = DiagnosisCodes.id(key),
                        text = DiagnosisCodes.text(key),
                    )
                }
            ) + List(Random.nextInt(10)) {
                val value = Random.nextInt(2500)
                // Value is 0 to 2499 and each offset 0 to 499, so minN can go negative, e.g. 100 -
                // 300 = -200.
                val minN = (value - Random.nextInt(500))
                val maxN = (value + Random.nextInt(500))

                DashboardItem(
                    id = UUID.randomUUID().toString(),
                    isTransmitted = Random.nextBoolean(),
                    isKeyDeviceScanned = serviceModeActivated.value,
                    isFromCommonComponent = Random.nextBoolean(),
                    su = value.toString(),
                    taktM = minN.toString(),
                    taktP = maxN.toString(),
                    part = randomString(5..20),
                    isDeviceUsedInSeveralLocations = Random.nextBoolean(),
                    nme = randomString(5..20),
                    location = randomString(5..20),
                    tagNumber = randomString(5..20),
                    null,
                    1,
                )
            }
        }

    initialized.value = false
}
