/*
 * Groups a connectivity module's top-level strings with nested DTOs, and the Json annotations map
 * the servicepack and pb keys. The data class's generated equals and hashCode rely on each nested
 * type's own content-based overrides.
 */
package com.briratia.hau.service.data.appliance.dto

import com.squareup.moshi.Json

/**
 * Info reported by a connectivity module, read from JSON.
 */
internal data class ConnectivityModuleInfoDto(
    val cm: String,
    val ident: String?,
    val mac: String,
    val qrcode: String,
    val env: String,
    val app: AppDto,
    val bootloader: BootloaderDto,
    @Json(name = "servicepack")
    val servicePack: ServicePackDto,
    val chip: ChipDto,
    val m: MDto,
    val appliance: ApplianceDto,
    @Json(name = "pb")
    val powerBoard: PowerBoardDto,
    val ui: UiDto
) {
    /**
     * Replaces the generated toString and lists every property, with nested DTOs printed by their
     * own toString and string fields quoted. A null ident prints as 'null' inside quotes.
     */
    override fun toString(): String {
        return """
            ConnectivityModuleInfoDto
            (
               cm='$cm',
               ident='$ident',
               mac='$mac',
               qrcode='$qrcode',
               env='$env',
               app=$app,
               bootloader=$bootloader,
               servicePack=$servicePack,
               chip=$chip,
               m=$m,
               appliance=$appliance,
               powerBoard=$powerBoard,
               ui=$ui
            )
        """.trimIndent()
    }
}
