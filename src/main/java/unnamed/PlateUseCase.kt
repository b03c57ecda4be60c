/*
 * Builds a type shield from appliance data and user input, writes it to the appliance and reads it
 * back to confirm the write. updateTypeShield calls createCompleteTypeShield, which fetches the
 * appliance's current data. If that data has both index and lhName, the user's values complete it;
 * otherwise cloud data fills the model fields. After the write, finalWriteCheck reconnects, reads
 * the data again and compares it with what was sent.
 */
package unnamed

import com.briratia.hau.service.data.appliance.dto.TypeShieldEntity
import kotlinx.coroutines.delay

class PlateUseCase(
  private val applianceRepository: ApplianceRepository,
  private val typeShieldBuilder: TypeShieldBuilder,
  private val cloudSource: CloudApplianceSource,
  private val analyticsTracker: AnalyticsTracker
) {

  /**
   * commissionNumberFromUser goes into hsNumberRequiresUserInput and modelNumberFromUser into
   * modelNumberRequiresUserInput. The cloud branch later overwrites both.
   */
  internal suspend fun createCompleteTypeShield(
    hsNumberFromUser: String,
    manufacturerIdFromUser: String?,
    modelNumberFromUser: String?,
    commissionNumberFromUser: String?
  ): Result<TypeShieldEntity, ErrorResponse> {
    return applianceRepository.fetchApplianceData().flatMap {
      it.copy(
        hsNumberRequiresUserInput = commissionNumberFromUser,
        modelNumberRequiresUserInput = modelNumberFromUser
      ).let { typeShieldFromAppliance ->
        // Complete the appliance's own data if it has it, otherwise fall back to the cloud data
        if (typeShieldFromAppliance.index.isNotEmpty() && typeShieldFromAppliance.lhName.isNotEmpty()) {
          // Dots are stripped from the manufacturer ID and dashes from the HS number: "12.3" gives
          // index "123", and "AB-1" gives lhGroup "AB-1" and lhName "AB1". A null manufacturer ID
          // gives an empty index.
          Result.Success(typeShieldFromAppliance.copy(
            index = manufacturerIdFromUser?.replace(".", "").orEmpty(),
            lhGroup = hsNumberFromUser,
            lhName = hsNumberFromUser.replace("-", "")
          ))
        } else {
          createTypeshieldFromCloudData(typeShieldFromAppliance, hsNumberFromUser, manufacturerIdFromUser)
        }
      }
    }
  }

  /**
   * The cloud lookup uses the index with its dots intact, and only the stored copy has them
   * removed. Missing cloud values become empty strings.
   */
  private suspend fun createTypeshieldFromCloudData(
    baseTypeShield: TypeShieldEntity,
    fdNumberFromUser: String,
    index: String?
  ) = cloudSource.fetchCloudData(index)
    .map {
      baseTypeShield.copy(
        hsNumberRequiresUserInput = it.index.orEmpty(),
        modelNumberRequiresUserInput = it.modelDescription.orEmpty(),
        index = index?.replace(".", "").orEmpty(),
        lhGroup = fdNumberFromUser,
        lhName = fdNumberFromUser.replace("-", "")
      )
    }

  private suspend fun finalWriteCheck(
    plate: TypeShieldEntity
  ): Result<TypeShieldEntity, ErrorResponse> {
    // A fixed five-second wait happens before any read-back attempt.
    delay(5000)
    return retryWithBackoff(
      maxAttempts = 10,
      delayBetweenAttemptsMs = 1500,
      initialDelayMs = 1000,
      delayFactor = 1.0
    ) {
      // run ignores reconnect's result, so the read is attempted even if reconnecting fails.
      applianceRepository.reconnect().run { applianceRepository.fetchApplianceData() }
    }.flatMap {
      val applianceTypeShield = it
      // Any difference is only tracked for analytics and does not by itself fail the check.
      if (applianceTypeShield != plate) {
        analyticsTracker.track(AnalyticsEvent("differing_typeshield").apply {
          addParam("param_appliance_typeshield", applianceTypeShield.describeShort())
          addParam("param_user_typeshield", plate.describeShort())
        })
      }
      // Only the service and serial numbers decide success. On success the user's plate is
      // returned, not the read-back copy.
      if (applianceTypeShield.lhServiceNumber == plate.lhServiceNumber &&
          applianceTypeShield.lhSerialNumber == plate.lhSerialNumber
      ) {
        Result.Success(plate)
      } else {
        Result.Failure(message = "Could not write the type shield data to the appliance.",
            errorData = ErrorResponse.CORRUPTED)
      }
    }
  }

  suspend fun updateTypeShield(
    hsNumberFromUser: String,
    manufacturerIdFromUser: String?,
    modelNumberFromUser: String?,
    commissionNumberFromUser: String?
  ): Result<TypeShieldEntity, ErrorResponse> {
    return createCompleteTypeShield(
      hsNumberFromUser, manufacturerIdFromUser, modelNumberFromUser, commissionNumberFromUser
    ).flatMap { initialPlate ->
      applianceRepository.writeTypeShield(initialPlate)
      .tryAgain {
        // The block waits 1.5 s, writes again and then runs its own read-back check.
        delay(1500)
        applianceRepository.writeTypeShield(initialPlate)
          .flatMap { finalWriteCheck(initialPlate) }
      }
      .flatMap {
        finalWriteCheck(initialPlate)
      }
    }
  }
}
