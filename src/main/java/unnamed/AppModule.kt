/*
 * Builds the app's dependency graph by hand: each Provider field hands out one object (HTTP
 * clients, Retrofit APIs, encrypted and plain preference stores, a Room database, Wi-Fi
 * connectors, worker factories), and the nested ProviderFactory builds it by switching on a
 * numeric id. Providers ask for each other through the owning module, so a chain such as user
 * repository, then Room database, then Moshi is only built when get() is first called. The
 * create... methods return new helpers, such as OkHttp clients, Moshi and the auth manager, on
 * every call. injectWorkerFactory installs the worker factory for the two WorkManager workers, and
 * the companion functions assemble network, permission and firmware-update objects from the
 * module.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.briratia.hau.service.ServiceApplication
import com.briratia.hau.service.cloud.firmware.dto.FirmwareMetadata
import com.briratia.hau.service.cloud.user.UserInfoDatabase
import com.briratia.hau.service.data.appliance.dto.ProductIdentifierAdapter
import com.briratia.hau.service.data.appliance.openapi.generated.apis.DefaultApi
import com.briratia.hau.service.data.download.DownloadWorker
import com.briratia.hau.service.domain.firmware.UpdateWorker
import net.openid.appauth.AuthorizationService
import java.util.Objects
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.room.Room
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.internal.MapBuilder
import dagger.internal.SingleCheck
import javax.inject.Provider
import androidx.work.WorkManager
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Root module that owns every provider field. contextHolder supplies the application Context to
 * every binding through provideContext.
 */
public class AppModule(
  @JvmField public val contextHolder: ApplicationContextModule,
) : ApplicationComponent() {
  /**
   * Declared before every provider field so that it is already set when their initializers pass it
   * in. Kotlin runs property initializers in declaration order, so moving it lower would hand null
   * owners to the earlier providers.
   */
  @JvmField
  public val selfRef: AppModule = this

  public override fun injectWorkerFactory(application: ServiceApplication) {
    // The keys are the fully qualified names of the two worker classes, and the capacity of 2
    // matches the two entries.
    val workerFactories = MapBuilder.newMapBuilder<String, Provider<Any>>(2)
    workerFactories.put("com.briratia.hau.service.data.download.DownloadWorker",
        workerFactoryProvider)
    workerFactories.put("com.briratia.hau.service.domain.firmware.UpdateWorker",
        updateWorkerFactoryProvider)
    // The map is built once and handed to AppWorkerFactory. A worker class that is not listed here
    // gets no entry in the map.
    application.workerFactory = AppWorkerFactory(workerFactories.build())
  }

  /**
   * Returns a new empty set on each call, so no default flags are contributed.
   */
  public override fun getDefaultFlags(): Set<Boolean> = emptySet<Boolean>()

  /**
   * Each call returns a new builder that keeps a reference to this module, so child components
   * resolve their dependencies from these same providers.
   */
  public override fun createComponentBuilder(): ActivityRetainedComponentBuilder = ComponentBuilderImpl(selfRef)

  /**
   * Each call creates a new AuthManager and a new AppAuth AuthorizationService. The auth store
   * comes from provider 6, and the configuration comes from the active BuildEnvironment.
   */
  public fun createAuthService(): AuthManager = AuthManager(authStoreProvider.get(),
      AuthorizationService(provideContext(contextHolder), BuildEnvironment.ACTIVE.appAuthConfiguration)
  )

  /**
   * Builds on createHttpClientBuilder, so requests pass first through the connectivity
   * interceptor, then the app-info interceptor, then the auth interceptor, because OkHttp runs
   * application interceptors in the order they are added.
   */
  public fun createHttpClient(): OkHttpClient {
    val clientBuilder = createHttpClientBuilder()
    // authServiceProvider resolves through id 3 to the AppRepositoryImpl of id 4. That repository
    // calls the appliance API over the client from createHttpClientBuilder, which has no auth
    // interceptors.
    val appInfoInterceptor = AppInfoInterceptor(authServiceProvider.get())
    val authService = createAuthService()
    val authenticator = TokenAuthenticator(createAuthService())
    clientBuilder.addInterceptor(appInfoInterceptor)
    clientBuilder.addInterceptor(AuthInterceptor(authService))
    // OkHttp calls the authenticator when a response is 401, so the token refresh lives in
    // TokenAuthenticator and not in the interceptor chain.
    clientBuilder.authenticator(authenticator)
    return clientBuilder.build()
  }

  /**
   * Builds a new Moshi instance on every call. It is used by the HTTP API builder, firmware
   * metadata and database converters.
   */
  public fun createMoshi(): Moshi {
    val productIdentifierAdapter = ProductIdentifierAdapter()
    val builder = Moshi.Builder()
    // Moshi checks adapters in the order they are added, so the custom factory and the
    // ProductIdentifier adapter win over the reflective Kotlin factory, which is the fallback for
    // all other types.
    builder.add(CustomAdapterFactory())
    builder.add(productIdentifierAdapter)
    builder.add(KotlinJsonAdapterFactory())
    return builder.build()
  }

  /**
   * Base client used by every API. It is returned unbuilt so callers can add auth. The appliance
   * API (id 5) builds it as is.
   */
  public fun createHttpClientBuilder(): OkHttpClient.Builder {
    val loggingInterceptor = loggingInterceptorProvider.get()
    val context = provideContext(contextHolder)
    val connectivityInterceptor = ConnectivityInterceptor(context)
    val clientBuilder = OkHttpClient.Builder()
    // All three timeouts share one value from Durations.
    clientBuilder.connectTimeout(Durations.defaultTimeout())
    clientBuilder.writeTimeout(Durations.defaultTimeout())
    clientBuilder.readTimeout(Durations.defaultTimeout())
    // Registered as a network interceptor, so the log shows the headers OkHttp actually sends,
    // including those added by the application interceptors.
    clientBuilder.addNetworkInterceptor(loggingInterceptor)
    clientBuilder.addInterceptor(connectivityInterceptor)
    return clientBuilder
  }

  /**
   * Returns a new WifiStatusHelperImpl on every call, so each Wi-Fi connector and request handler
   * gets its own instance.
   */
  public fun createNetworkSource(): NetworkSource {
    val networkSource = WifiStatusHelperImpl(provideContext(contextHolder))
    mocksEnabledPreferenceProvider.get()
    return networkSource
  }

  /**
   * The numbers passed to CachedProviders.of are the ids that ProviderFactory.get switches on.
   * Each id has to build the type declared on its field, because the cast to T is unchecked and a
   * mismatch only fails where the value is used.
   */
  @JvmField
  public var retrofitBuilderProvider: Provider<Retrofit.Builder> = CachedProviders.of(selfRef, 1)

  @JvmField
  public var loggingInterceptorProvider: Provider<HttpLoggingInterceptor> = CachedProviders.of(selfRef, 2)

  /**
   * Id 5 depends on id 1 for the Retrofit builder and uses the client from createHttpClientBuilder
   * without auth.
   */
  @JvmField
  public var applianceApiProvider: Provider<DefaultApi> = CachedProviders.of(selfRef, 5)

  @JvmField
  public var appRepositoryProvider: Provider<AppRepositoryImpl> = CachedProviders.of(selfRef, 4)

  /**
   * Resolves through id 3 to the same object as appRepositoryProvider, exposed as the
   * AppRepository interface.
   */
  @JvmField
  public var authServiceProvider: Provider<AppRepository> = CachedProviders.of(selfRef, 3)

  @JvmField
  public var authStoreProvider: Provider<AuthStore> = CachedProviders.of(selfRef, 6)

  // Wrapped in a caching provider unless it already caches
  @JvmField
  public var workerFactoryProvider: Provider<Any> = SingleCheck.provider(ProviderFactory<Any>(selfRef, 0))

  @JvmField
  public var firmwareDownloadProvider: Provider<FirmwareLocalSource> = CachedProviders.of(selfRef, 10)

  @JvmField
  public var firmwareRepositoryProvider: Provider<FirmwareRepositoryImpl> = CachedProviders.of(selfRef, 9)

  /**
   * Id 8 forwards to id 9, so this field and firmwareRepositoryProvider expose one
   * FirmwareRepositoryImpl binding under two types.
   */
  @JvmField
  public var firmwareRepositoryProviderUv: Provider<FirmwareRepository> = CachedProviders.of(selfRef, 8)

  /**
   * Like workerFactoryProvider, it is wrapped with Dagger's SingleCheck, which keeps the first
   * WorkerCreator that get() returns.
   */
  @JvmField
  public var updateWorkerFactoryProvider: Provider<Any> = SingleCheck.provider(ProviderFactory<Any>(selfRef, 7))

  @JvmField
  public var permissionStoreProvider: Provider<PermissionStore> = CachedProviders.of(selfRef, 11)

  @JvmField
  public var mocksEnabledPreferenceProvider: Provider<MocksEnabledPreference> = CachedProviders.of(selfRef, 13)

  @JvmField
  public var applianceDataSourceProvider: Provider<ApplianceRepository> = CachedProviders.of(selfRef, 12)

  @JvmField
  public var alwaysFlashPreferenceProvider: Provider<AlwaysFlashPreference> = CachedProviders.of(selfRef, 14)

  @JvmField
  public var invalidTypeshieldPreferenceProvider: Provider<InvalidTypeshieldPreference> = CachedProviders.of(selfRef, 15)

  @JvmField
  public var legalRepositoryProvider: Provider<LegalRepository> = CachedProviders.of(selfRef, 17)

  @JvmField
  public var legalDataSourceProvider: Provider<LegalDataSource> = CachedProviders.of(selfRef, 16)

  @JvmField
  public var apiRepositoryProvider: Provider<ApiService> = CachedProviders.of(selfRef, 20)

  @JvmField
  public var apiRepositoryImplProvider: Provider<ApiRepositoryImpl> = CachedProviders.of(selfRef, 19)

  @JvmField
  public var apiDataSourceProvider: Provider<ApiRepository> = CachedProviders.of(selfRef, 18)

  @JvmField
  public var networkMonitorProvider: Provider<WifiConnector> = CachedProviders.of(selfRef, 21)

  @JvmField
  public var userDatabaseProvider: Provider<UserInfoDatabase> = CachedProviders.of(selfRef, 24)

  @JvmField
  public var userRepositoryImplProvider: Provider<UserRepositoryImpl> = CachedProviders.of(selfRef, 23)

  @JvmField
  public var userRepositoryProvider: Provider<UserRepository> = CachedProviders.of(selfRef, 22)

  @JvmField
  public var permissionPreferencesProvider: Provider<PermissionPreferences> = CachedProviders.of(selfRef, 25)

  /**
   * Reuses the userRepositoryProvider instance. It must stay below that field, or it would capture
   * null during construction.
   */
  @JvmField
  public val userApiProvider: Provider<UserRepository> = userRepositoryProvider

  public companion object {
    @JvmStatic
    public fun createNetworkMonitor(module: AppModule): NetworkMonitor = createNetworkRequestHandler(module)

    @JvmStatic
    public fun createKeyValueStore(module: AppModule): PermissionRepository = createPermissionRepository(module)

    @JvmStatic
    public fun createUpdateUseCase(module: AppModule): FirmwareUpdater = createFirmwareUpdater(module)

    /**
     * Combines the application context and a new network source with a NetworkRequest that has the
     * builder's default capabilities and no transport type added.
     */
    @JvmStatic
    public fun createNetworkRequestHandler(module: AppModule): NetworkRequestHandler {
      val context = provideContext(module.contextHolder)
      val networkSource = module.createNetworkSource()
      val request = NetworkRequest.Builder().build()
      return NetworkRequestHandler(context, networkSource, request)
    }

    @JvmStatic
    public fun createPermissionRepository(module: AppModule): PermissionRepository {
      val dataSource = PermissionDataSource(provideContext(module.contextHolder))
      return PermissionRepository(dataSource, AppProvidesModule.dispatcher)
    }

    /**
     * The repository, the checker and the download scheduler are all built from
     * firmwareRepositoryProviderUv, which resolves through id 8 to id 9.
     */
    @JvmStatic
    public fun createFirmwareUpdater(module: AppModule): FirmwareUpdater {
      val repository = module.firmwareRepositoryProviderUv.get()
      val checker = FirmwareChecker(module.firmwareRepositoryProviderUv.get())
      val schedulerRepository = module.firmwareRepositoryProviderUv.get()
      val context = provideContext(module.contextHolder)
      // Download work is queued through the process-wide WorkManager for the application context.
      val workScheduler = WorkManager.getInstance(context)
      val downloadScheduler = FirmwareDownloadScheduler(schedulerRepository, workScheduler)
      return FirmwareUpdater(repository, checker, downloadScheduler)
    }
  }

  /**
   * Provider that builds the binding chosen by providerId. Every dependency it needs comes back
   * through owner's fields, so it reads those fields only when get() runs.
   */
  public class ProviderFactory<T>(
    @JvmField public val owner: AppModule,
    @JvmField public val providerId: Int,
  ) : Provider<T> {
    override fun `get`(): T {
      when (providerId) {
        // Id 0: a factory object, not a worker. A new DownloadWorker with its own authenticated
        // client and DownloadApi is built for each worker that WorkManager asks for.
        0 -> return (object :
            WorkerCreator {
              override fun createWorker(
                context: Context,
                params: WorkerParameters,
              ): ListenableWorker {
                val module = owner
                val retrofitBuilder = module.retrofitBuilderProvider.get()
                val client = module.createHttpClient()
                retrofitBuilder.client(client)
                val downloadApi: DownloadApi = retrofitBuilder.build().create(DownloadApi::class.java)
                return DownloadWorker(context, params, downloadApi)
              }
            }) as T
        // Id 1: a Retrofit builder with converters but no base URL. Each consumer sets its own URL
        // and call factory before calling build().
        1 -> {
          val json = owner.createMoshi()
          val jsonConverterFactory = MoshiConverterFactory.create(json)
          val retrofitBuilder = Retrofit.Builder()
          // Retrofit tries converters in the order they are added. The scalars converter goes
          // first so that String and primitive bodies are not taken by Moshi, which would accept
          // any type.
          retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
          retrofitBuilder.addConverterFactory(jsonConverterFactory)
          return retrofitBuilder as T
        }
        2 -> {
          val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
          // HEADERS level logs request and response lines and headers but not bodies.
          loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
          return loggingInterceptor as T
        }
        3 -> return owner.appRepositoryProvider.get() as T
        // Id 4: uses the system ConnectivityManager together with the appliance API from id 5.
        4 -> return AppRepositoryImpl(provideContext(owner.contextHolder).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            owner.applianceApiProvider.get()) as T
        5 -> {
          val retrofitBuilder = owner.retrofitBuilderProvider.get()
          // This client has only the logging and connectivity interceptors, so appliance calls
          // carry no auth headers and no 401 handling.
          val client = owner.createHttpClientBuilder().build()
          retrofitBuilder.baseUrl(BuildEnvironment.ACTIVE.applianceUrl)
          retrofitBuilder.callFactory(client)
          return retrofitBuilder.build().create(DefaultApi::class.java) as T
        }
        6 -> {
          val context = provideContext(owner.contextHolder)
          // The master key is generated from the spec that ProvidesModule supplies.
          val masterKey = MasterKey.Builder(context).setKeyGenParameterSpec(ProvidesModule.keyGenParameterSpec).build()
          // Preference names use deterministic AES-SIV, so the same name always gives the same
          // ciphertext and can be looked up again. Values use AES-GCM, which gives no such
          // guarantee. The "auth" file holds only encrypted names and values.
          val encryptedPreferences = EncryptedSharedPreferences.create(context, "auth", masterKey,
              EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
              EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
          return AuthStore(encryptedPreferences) as T
        }
        // Id 7: each UpdateWorker gets a new FirmwareUpdater from createFirmwareUpdater.
        7 -> return (object :
            WorkerCreator {
              override fun createWorker(
                context: Context,
                params: WorkerParameters,
              ): ListenableWorker = UpdateWorker(context, params, createFirmwareUpdater(owner))
            }) as T
        8 -> return owner.firmwareRepositoryProvider.get() as T
        // Id 9: combines the local metadata store from id 10 with a FirmwareApi at the firmware
        // URL over the authenticated client.
        9 -> {
          val localSource = owner.firmwareDownloadProvider.get()
          val retrofitBuilder = owner.retrofitBuilderProvider.get()
          val client = owner.createHttpClient()
          retrofitBuilder.baseUrl(BuildEnvironment.ACTIVE.firmwareUrl)
          retrofitBuilder.callFactory(client)
          val firmwareApi: FirmwareApi = retrofitBuilder.build().create(FirmwareApi::class.java)
          val context = provideContext(owner.contextHolder)
          // The repository receives a ContextWrapper around the application context, not the
          // context itself.
          val wrapper = ContextWrapper(context)
          return FirmwareRepositoryImpl(localSource, firmwareApi, wrapper) as T
        }
        10 -> {
          val context = provideContext(owner.contextHolder)
          val json = owner.createMoshi()
          // Mode 0 is Context.MODE_PRIVATE, as in every preference file opened below.
          val sharedPreferences = context.getSharedPreferences("firmware_preferences", 0)
          // Firmware metadata is stored as JSON in "firmware_preferences" and read back with the
          // same Moshi setup.
          val metadataPreference = JsonPreference<FirmwareMetadata>(sharedPreferences, json)
          return FirmwareLocalSource(metadataPreference) as T
        }
        11 -> return PermissionStore() as T
        // Id 12: the appliance repository uses the unauthenticated appliance API from id 5 and a
        // new ApplianceDataCache.
        12 -> {
          val applianceApi = owner.applianceApiProvider.get()
          val mapper = ApplianceDataCache()
          owner.mocksEnabledPreferenceProvider.get()
          return ApplianceDataRepositoryImpl(applianceApi, mapper) as T
        }
        13 -> {
          val sharedPreferences = provideContext(owner.contextHolder)
              .getSharedPreferences("mocks_enabled_preferences", 0)
          return MocksEnabledPreference(sharedPreferences) as T
        }
        14 -> {
          val sharedPreferences = provideContext(owner.contextHolder)
              .getSharedPreferences("always_flash_enabled_preferences", 0)
          return AlwaysFlashPreference(sharedPreferences) as T
        }
        15 -> {
          val sharedPreferences = provideContext(owner.contextHolder)
              .getSharedPreferences("invalid_typeshield_enabled_preferences", 0)
          return InvalidTypeshieldPreference(sharedPreferences) as T
        }
        // Id 16: depends on id 17 and passes only that repository's versions to the data source.
        16 -> {
          val context = provideContext(owner.contextHolder)
          val legalRepository = owner.legalRepositoryProvider.get()
          return LegalDataSourceImpl(context, legalRepository.versions) as T
        }
        17 -> {
          val context = provideContext(owner.contextHolder)
          // Both version preferences open the same "legal_preferences" file. Android returns one
          // shared SharedPreferences instance per name in a process, so they read and write the
          // same store.
          val acceptedVersion = AcceptedPolicyVersionPreference(context.getSharedPreferences("legal_preferences", 0))
          val latestVersion = LatestPolicyVersionPreference(context.getSharedPreferences("legal_preferences", 0))
          return LegalRepository(acceptedVersion, latestVersion) as T
        }
        // Ids 18, 19 and 20 form a chain: the ApiRepository interface forwards to
        // ApiRepositoryImpl, which wraps an ApiService at the API URL with an ApiMapper.
        18 -> return owner.apiRepositoryImplProvider.get() as T
        19 -> return ApiRepositoryImpl(ApiMapper(), owner.apiRepositoryProvider.get()) as T
        20 -> {
          val retrofitBuilder = owner.retrofitBuilderProvider.get()
          val client = owner.createHttpClient()
          retrofitBuilder.baseUrl(BuildEnvironment.ACTIVE.apiUrl)
          retrofitBuilder.callFactory(client)
          return retrofitBuilder.build().create(ApiService::class.java) as T
        }
        21 -> {
          // Id 21: both connectors are built, each with its own network source, but only the one
          // matching the device's SDK level is returned.
          val belowQContext = provideContext(owner.contextHolder)
          val belowQConnector: WifiConnectorBase = WifiConnectorBelowQImpl(belowQContext, owner.createNetworkSource())
          val qContext = provideContext(owner.contextHolder)
          val qConnector = WifiConnectorQ(qContext, owner.createNetworkSource())
          owner.mocksEnabledPreferenceProvider.get()
          // Android 10 (API 29) and later use the newer connector
          return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) qConnector else belowQConnector) as T
        }
        22 -> return owner.userRepositoryImplProvider.get() as T
        // Id 23: pairs the DAO from the Room database of id 24 with a UserInfoApi at the user URL
        // over the authenticated client.
        23 -> {
          val database = owner.userDatabaseProvider.get()
          val userInfoDao = database.userInfoDao
          // If the database returns a null DAO, this fails at once with a NullPointerException
          // carrying this message, so the failure does not surface later in the repository.
          Objects.requireNonNull(userInfoDao, "Cannot return null from a non-@Nullable @Provides method")
          val retrofitBuilder = owner.retrofitBuilderProvider.get()
          val client = owner.createHttpClient()
          retrofitBuilder.baseUrl(BuildEnvironment.ACTIVE.userUrl)
          retrofitBuilder.callFactory(client)
          val userApi: UserInfoApi = retrofitBuilder.build().create(UserInfoApi::class.java)
          return UserRepositoryImpl(userInfoDao, userApi) as T
        }
        // Id 24: the Room database "user_info.db" is built with a UserInfoDependency instance made
        // from a new Moshi. addTypeConverter supplies that prebuilt converter object so Room does
        // not have to create one.
        24 -> {
          val context = provideContext(owner.contextHolder)
          val json = owner.createMoshi()
          val converters = UserInfoDependency(json)
          val databaseBuilder = Room.databaseBuilder(context, UserInfoDatabase::class.java, "user_info.db")
          databaseBuilder.addTypeConverter(converters)
          return databaseBuilder.build() as T
        }
        // Id 25: permission flags are kept in their own private "permission_preferences" file.
        25 -> {
          val sharedPreferences = provideContext(owner.contextHolder)
              .getSharedPreferences("permission_preferences", 0)
          return PermissionPreferences(sharedPreferences) as T
        }
        else -> throw AssertionError(providerId)
      }
    }
  }
}
