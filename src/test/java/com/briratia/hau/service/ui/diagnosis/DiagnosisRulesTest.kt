/*
 * Plain unit tests of two diagnosis rules that need no Android. The first is the type SerialNumber
 * assigns to typed text. The second is the ProductIdentifier that
 * IdentifyConnectivityModuleUseCase derives from an appliance's model type and connectivity
 * solution. moduleOf gives the use case a data source that answers any serial with just those two
 * fields.
 */
package com.briratia.hau.service.ui.diagnosis

import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApplianceDataSource
import unnamed.ErrorResponse
import unnamed.IdentifyConnectivityModuleUseCase
import unnamed.Result
import unnamed.SerialNumber

class DiagnosisRulesTest {

    @Test
    fun aSerialNumberIsNineDigitsWithOrWithoutDots() {
        // Type 2 is a complete nine-digit number, dotted or not.
        assertEquals(2, SerialNumber("123.456.789").type)
        assertEquals(2, SerialNumber("123456789").type)
        // Still being typed: no check yet.
        assertEquals(1, SerialNumber("").type)
        assertEquals(1, SerialNumber("123.45").type)
        // Cannot become a serial number.
        assertEquals(0, SerialNumber("1234567890").type)
        assertEquals(0, SerialNumber("12a").type)
    }

    private fun moduleOf(modelType: String?, solution: String?): ProductIdentifier {
        val cloud = object : ApplianceDataSource {
            override suspend fun fetchApplianceData(p0: String): Result<ApplianceDataDto, ErrorResponse> =
                Result.Success(ApplianceDataDto(modelType = modelType, connectivitySolutionType = solution))
        }
        // runBlocking runs the suspend call in a plain test; the cast throws if the result is not
        // Success.
        return runBlocking { (IdentifyConnectivityModuleUseCase(cloud)("123456789") as Result.Success).value }
    }

    @Test
    fun theConnectivityModuleFollowsFromModelTypeAndSolution() {
        assertEquals(ProductIdentifier.CM001, moduleOf("EIGER", "INTEGRATED"))
        assertEquals(ProductIdentifier.CM002, moduleOf("K2", "INTEGRATABLE"))
        assertEquals(ProductIdentifier.CM006, moduleOf("CM006_COMPATIBLE", "INTEGRATED"))
        assertEquals(ProductIdentifier.CM009, moduleOf("MONOLITH", "INTEGRATABLE"))
        // The model type alone does not decide: MONOLITH gives CM009 only with INTEGRATABLE, and
        // UNDEFINED with INTEGRATED.
        assertEquals(ProductIdentifier.UNDEFINED, moduleOf("MONOLITH", "INTEGRATED"))
        assertEquals(ProductIdentifier.UNDEFINED, moduleOf(null, null))
    }
}
