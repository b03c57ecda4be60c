/*
 * Tests the data layer without the UI. It covers the app's resources, Moshi's reading and writing
 * of appliance data, and the Room cache of the user info together with its role converter. One
 * Moshi instance serves every test. It is built with the ProductIdentifier adapter and
 * reflection-based Kotlin support.
 */
package com.briratia.hau.service.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.briratia.hau.service.R
import com.briratia.hau.service.cloud.user.UserInfoDatabase
import com.briratia.hau.service.cloud.user.dto.UserInfoDto
import com.briratia.hau.service.data.appliance.dto.ProductIdentifier
import com.briratia.hau.service.data.appliance.dto.ProductIdentifierAdapter
import com.briratia.hau.service.data.appliance.openapi.generated.models.ApplianceInfoGetResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserInfoDependency

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * ProductIdentifierAdapter is added before KotlinJsonAdapterFactory, so it takes
     * ProductIdentifier first. The reflection factory covers classes that have no generated
     * adapter.
     */
    private val moshi = Moshi.Builder().add(ProductIdentifierAdapter()).add(KotlinJsonAdapterFactory()).build()

    @Test
    fun resourcesComeFromTheAaptApk() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Passes only when the test's resources come from the built app package; otherwise the
        // string is not found.
        assertEquals("Service App", context.getString(R.string.app_name))
    }

    @Test
    fun productIdentifierIsReadAndWrittenAsItsTypeValue() {
        val adapter = moshi.adapter(ProductIdentifier::class.java)
        // The enum is read from its JSON number: 9 gives CM009. A number with no constant, such as
        // 3, falls back to UNDEFINED instead of failing.
        assertEquals(ProductIdentifier.CM009, adapter.fromJson("9"))
        assertEquals(ProductIdentifier.UNDEFINED, adapter.fromJson("3"))
        // Writing gives the bare number as text, without quotes.
        assertEquals("6", adapter.toJson(ProductIdentifier.CM006))
    }

    @Test
    fun applianceInfoParsesWithoutGeneratedAdapters() {
        // The nested cm object carries the module type as a number plus its app version. It is
        // nullable, hence the safe call below.
        val info = moshi.adapter(ApplianceInfoGetResponse::class.java)
            .fromJson("""{"name":"KB 1234","serialNo":"123","zones":2,"cm":{"type":9,"app":"1.2.0.0"}}""")!!
        assertEquals("KB 1234", info.name)
        assertEquals(2, info.zones)
        assertEquals(9, info.cm?.type)
    }

    @Test
    fun userInfoIsStoredWithItsRolesAndCleared() = runBlocking {
        // Room needs this instance here because the converter is declared as provided, and Room
        // does not create it.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), UserInfoDatabase::class.java)
            .addTypeConverter(UserInfoDependency(moshi)).build()
        val dao = db.userInfoDao
        dao.saveUserInfo(UserInfoDto(0, "sub", "Ann Lee", "Ann", "Lee", "ann", "a@b.c", true, listOf("extranet-LDT-User"), "de"))
        val stored = dao.getUserInfo().first()!!
        // The role list survives the round trip through its JSON text column.
        assertEquals(listOf("extranet-LDT-User"), stored.role)
        assertEquals(true, stored.emailVerified)
        assertEquals("Ann Lee", stored.name)
        // clear is blocking, so it runs on the IO dispatcher; Room refuses such queries on the
        // main thread.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { dao.clear() }
        // After clear, the flow's first emission is null, which is how an empty table is reported.
        assertEquals(null, dao.getUserInfo().first())
        db.close()
    }
}
