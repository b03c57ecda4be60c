/*
 * Suspending fetch of appliance data by serial number; the continuation receives a Result holding
 * either the DTO or an error response.
 */
package unnamed;

import com.briratia.hau.service.cloud.api.dto.ApplianceDataDto;

import kotlin.coroutines.Continuation;

public interface ApplianceDataSource
{
    Object fetchApplianceData(final String serialNumber, final Continuation<? super Result<ApplianceDataDto, ? extends ErrorResponse>> continuation);
}
