/*
 * Builds each screen's view model on request, keyed by the view model's fully qualified class
 * name. The constructor creates twenty SwitchingProvider objects, each with its own numeric id,
 * and mapViewModelProviders returns them in a map under those names. Calling get() on one of them
 * runs the switch case for its id: the case assembles use cases from appComponent's providers, the
 * static helpers at the end of the class and a few library calls, constructs the view model, then
 * sets its sendAnalyticsEventUseCase. Nothing is cached here, so each get() and each helper call
 * returns newly built objects, and any sharing comes from what those providers and library calls
 * return.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.briratia.hau.service.login.ui.LoginViewModel;
import com.briratia.hau.service.ui.developer.DeveloperViewModel;
import com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceViewModel;
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectViewModel;
import com.briratia.hau.service.ui.diagnosis.connected.DiagnosisConnectedViewModel;
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel;
import com.briratia.hau.service.ui.diagnosis.help.DiagnosisHelpViewModel;
import com.briratia.hau.service.ui.diagnosis.search.DiagnosisSearchViewModel;
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel;
import com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionViewModel;
import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateViewModel;
import com.briratia.hau.service.ui.legal.overview.OverviewViewModel;
import com.briratia.hau.service.ui.legal.terms.TermsOfUseViewModel;
import com.briratia.hau.service.ui.legal.tracking.TrackingViewModel;
import com.briratia.hau.service.ui.main.MainViewModel;
import com.briratia.hau.service.ui.ocr.OcrViewModel;
import com.briratia.hau.service.ui.permission.PermissionViewModel;
import com.briratia.hau.service.ui.plate.PlateViewModel;
import com.briratia.hau.service.ui.profile.ProfileViewModel;
import com.briratia.hau.service.ui.splash.SplashViewModel;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory extends BaseViewModelComponent {
    /**
     * Holds every dependency source the view models draw on; it is also handed to each
     * SwitchingProvider, so inside get() this.appComponent and factory.appComponent are the same
     * object for providers made by the constructor.
     */
    public final AppModule appComponent;
    /**
     * One provider field per view model, twenty in all; each is a raw SwitchingProvider whose id
     * decides which case of get() runs, and mapViewModelProviders puts these exact objects into
     * its map, so reassigning a field later does not change a map already built.
     */
    public SwitchingProvider developerViewModelProvider;
    public SwitchingProvider diagnosisApplianceViewModelProvider;
    public SwitchingProvider diagnosisConnectViewModelProvider;
    public SwitchingProvider diagnosisConnectedViewModelProvider;
    public SwitchingProvider diagnosisDashboardViewModelProvider;
    public SwitchingProvider diagnosisHelpViewModelProvider;
    public SwitchingProvider diagnosisSearchViewModelProvider;
    public SwitchingProvider diagnosisSerialViewModelProvider;
    public SwitchingProvider diagnosisVersionViewModelProvider;
    public SwitchingProvider firmwareCheckUpdateViewModelProvider;
    public SwitchingProvider loginViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    public SwitchingProvider ocrViewModelProvider;
    public SwitchingProvider overviewViewModelProvider;
    public SwitchingProvider permissionViewModelProvider;
    public SwitchingProvider plateViewModelProvider;
    public SwitchingProvider profileViewModelProvider;
    public SwitchingProvider splashViewModelProvider;
    public SwitchingProvider termsOfUseViewModelProvider;
    public SwitchingProvider trackingViewModelProvider;

    /**
     * Only stores appComponent and creates the providers; no view model or use case is built until
     * a provider's get() is called. The ids 0 to 19 given here must match the case numbers in
     * get(): giving a field id 12, for example, makes it build an OcrViewModel whatever the field
     * is called.
     */
    public ViewModelFactory(AppModule appComponent, RetainedComponent savedStateRegistry) {
        this.appComponent = appComponent;
        this.developerViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        this.diagnosisApplianceViewModelProvider = new SwitchingProvider<>(appComponent, this, 1);
        this.diagnosisConnectViewModelProvider = new SwitchingProvider<>(appComponent, this, 2);
        this.diagnosisConnectedViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        this.diagnosisDashboardViewModelProvider = new SwitchingProvider<>(appComponent, this, 4);
        this.diagnosisHelpViewModelProvider = new SwitchingProvider<>(appComponent, this, 5);
        this.diagnosisSearchViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        this.diagnosisSerialViewModelProvider = new SwitchingProvider<>(appComponent, this, 7);
        this.diagnosisVersionViewModelProvider = new SwitchingProvider<>(appComponent, this, 8);
        this.firmwareCheckUpdateViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
        this.loginViewModelProvider = new SwitchingProvider<>(appComponent, this, 10);
        this.mainViewModelProvider = new SwitchingProvider<>(appComponent, this, 11);
        this.ocrViewModelProvider = new SwitchingProvider<>(appComponent, this, 12);
        this.overviewViewModelProvider = new SwitchingProvider<>(appComponent, this, 13);
        this.permissionViewModelProvider = new SwitchingProvider<>(appComponent, this, 14);
        this.plateViewModelProvider = new SwitchingProvider<>(appComponent, this, 15);
        this.profileViewModelProvider = new SwitchingProvider<>(appComponent, this, 16);
        this.splashViewModelProvider = new SwitchingProvider<>(appComponent, this, 17);
        this.termsOfUseViewModelProvider = new SwitchingProvider<>(appComponent, this, 18);
        // Id 19 is the highest case in get(); a provider with id 20 or more would be created
        // without error but throw AssertionError on its first get().
        this.trackingViewModelProvider = new SwitchingProvider<>(appComponent, this, 19);
    }

    /**
     * Returns a map from fully qualified class name to the provider that builds that class,
     * holding the same provider objects stored in the fields, and builds a new map on each call. A
     * name that is not a key gets null from the map, and a key paired with the wrong provider
     * would hand back a view model of another class than the one named.
     */
    @Override
    public final Map<String, Provider<ViewModel>> mapViewModelProviders() {
        // The 20 is the expected entry count, matching the twenty puts below.
        MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(20);
        builder.put("com.briratia.hau.service.ui.developer.DeveloperViewModel", this.developerViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceViewModel", this.diagnosisApplianceViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectViewModel", this.diagnosisConnectViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.connected.DiagnosisConnectedViewModel", this.diagnosisConnectedViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel", this.diagnosisDashboardViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.help.DiagnosisHelpViewModel", this.diagnosisHelpViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.search.DiagnosisSearchViewModel", this.diagnosisSearchViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialViewModel", this.diagnosisSerialViewModelProvider);
        builder.put("com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionViewModel", this.diagnosisVersionViewModelProvider);
        builder.put("com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateViewModel", this.firmwareCheckUpdateViewModelProvider);
        // This key sits under login.ui rather than ui, matching the package LoginViewModel is
        // imported from; each key has to equal the real class name of what its provider builds.
        builder.put("com.briratia.hau.service.login.ui.LoginViewModel", this.loginViewModelProvider);
        builder.put("com.briratia.hau.service.ui.main.MainViewModel", this.mainViewModelProvider);
        builder.put("com.briratia.hau.service.ui.ocr.OcrViewModel", this.ocrViewModelProvider);
        builder.put("com.briratia.hau.service.ui.legal.overview.OverviewViewModel", this.overviewViewModelProvider);
        builder.put("com.briratia.hau.service.ui.permission.PermissionViewModel", this.permissionViewModelProvider);
        builder.put("com.briratia.hau.service.ui.plate.PlateViewModel", this.plateViewModelProvider);
        builder.put("com.briratia.hau.service.ui.profile.ProfileViewModel", this.profileViewModelProvider);
        builder.put("com.briratia.hau.service.ui.splash.SplashViewModel", this.splashViewModelProvider);
        builder.put("com.briratia.hau.service.ui.legal.terms.TermsOfUseViewModel", this.termsOfUseViewModelProvider);
        builder.put("com.briratia.hau.service.ui.legal.tracking.TrackingViewModel", this.trackingViewModelProvider);
        return builder.build();
    }

    /**
     * A Provider that builds one of the twenty view models, chosen by switchId, creating a new
     * instance on each get(); the unchecked cast to T means the type argument is never checked
     * against what the case returns.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The same object as factory.appComponent when created by the ViewModelFactory
         * constructor; several cases read providers through this field instead of through factory.
         */
        public final AppModule appComponent;
        /**
         * Gives get() the argument the static helper methods need and access to
         * provideNavigationEvents.
         */
        public final ViewModelFactory factory;
        // Selects which view model get() builds.
        public final int switchId;

        public SwitchingProvider(AppModule appComponent, ViewModelFactory factory, int switchId) {
            this.appComponent = appComponent;
            this.factory = factory;
            this.switchId = switchId;
        }

        /**
         * Runs the case matching switchId. Each case pulls dependencies from appComponent
         * providers or the static helpers, wraps them in use cases, constructs the view model and
         * only then assigns sendAnalyticsEventUseCase, so the view model's constructor cannot see
         * the value set here. Two calls return two separate view models with separate use case
         * objects.
         */
        @Override
        public final T get() {
            switch (this.switchId) {
                // Developer screen: a logging use case over the appliance data source, three
                // preference objects and the firmware repository.
                case 0:
                    {
                        ViewModelFactory factory = this.factory;
                        ApplianceRepository applianceDataSource = factory.appComponent.applianceDataSourceProvider.get();
                        LogApplianceUseCase logApplianceUseCase = new LogApplianceUseCase(applianceDataSource);
                        // These three preferences come through this.appComponent while the data
                        // sources come through factory.appComponent; both refer to the same
                        // component when built by the constructor.
                        MocksEnabledPreference mocksEnabledPreference = appComponent.mocksEnabledPreferenceProvider.get();
                        AlwaysFlashPreference alwaysFlashEnabledPreference = appComponent.alwaysFlashPreferenceProvider.get();
                        InvalidTypeshieldPreference invalidTypeshieldEnabledPreference = appComponent.invalidTypeshieldPreferenceProvider.get();
                        FirmwareRepository firmwareFilesUseCase = this.factory.appComponent.firmwareRepositoryProviderUv.get();
                        BaseViewModel developerViewModel = new DeveloperViewModel(logApplianceUseCase, mocksEnabledPreference, alwaysFlashEnabledPreference, invalidTypeshieldEnabledPreference, firmwareFilesUseCase);
                        // Every case ends this way, with an analytics use case built for this view
                        // model alone by provideNavigationEvents.
                        developerViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) developerViewModel;
                    }
                // Appliance diagnosis screen: appliance preferences, access point and connectivity
                // module identification, the firmware repository and a LoadingIndicator.
                case 1:
                    {
                        ViewModelFactory factory = this.factory;
                        AppliancePreferences preferences = ViewModelFactory.provideAppliancePreferences(factory);
                        AppRepository authService = this.factory.appComponent.authServiceProvider.get();
                        IdentifyAccessPointUseCase identifyAccessPointUseCase = new IdentifyAccessPointUseCase(authService);
                        ApplianceDataSource apiDataSource = this.factory.appComponent.apiDataSourceProvider.get();
                        IdentifyConnectivityModuleUseCase identifyUseCase = new IdentifyConnectivityModuleUseCase(apiDataSource);
                        ViewModelFactory factoryForFirmware = this.factory;
                        FirmwareRepository readApplianceUseCase = factoryForFirmware.appComponent.firmwareRepositoryProviderUv.get();
                        // A new LoadingIndicator per view model, passed as the constructor's last
                        // argument.
                        LoadingIndicator repository = new LoadingIndicator();
                        BaseViewModel diagnosisApplianceViewModel = new DiagnosisApplianceViewModel(preferences, identifyAccessPointUseCase, identifyUseCase, readApplianceUseCase, repository);
                        diagnosisApplianceViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisApplianceViewModel;
                    }
                // Connect screen: a network observer, a state store, model identification through
                // a Wi-Fi scanner, the mocks preference, the network source and the application
                // context.
                case 2:
                    {
                        ViewModelFactory factory = this.factory;
                        // This one network source goes both into NetworkObserver and straight into
                        // the view model, so both hold the same object.
                        ReadinessState networkSource = factory.appComponent.createNetworkSource();
                        WifiConnector networkController = factory.appComponent.networkMonitorProvider.get();
                        NetworkObserver networkObserver = new NetworkObserver(networkSource, networkController);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        AppModule component = this.factory.appComponent;
                        // Throws NullPointerException here if the factory has no component, before
                        // any context is read from it.
                        Objects.requireNonNull(component);
                        // Two contexts are taken from the same holder: one for the Wi-Fi scanner
                        // and one for the PermissionDataSource the scanner receives.
                        Context scannerContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
                        Context permissionContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
                        PermissionDataSource permissionHelper = new PermissionDataSource(permissionContext);
                        WifiScanner wifiScanner = new WifiScannerImpl(scannerContext, permissionHelper);
                        MocksEnabledPreference scannerMocksPreference = component.mocksEnabledPreferenceProvider.get();
                        // Fails with an exception if the mocks preference provider returned null.
                        Intrinsics.checkNotNullParameter(scannerMocksPreference, "mocksEnabledPreference");
                        // The model identification use case depends only on the Wi-Fi scanner
                        // built above.
                        IdentifyModelUseCase identifyModelUseCase = new IdentifyModelUseCase(wifiScanner);
                        MocksEnabledPreference mocksEnabledPreference = appComponent.mocksEnabledPreferenceProvider.get();
                        AppRepository authService = this.factory.appComponent.authServiceProvider.get();
                        IdentifyAccessPointUseCase identifyAccessPointUseCase = new IdentifyAccessPointUseCase(authService);
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                        // The context passed here is read through this.appComponent's context
                        // holder.
                        BaseViewModel diagnosisConnectViewModel = new DiagnosisConnectViewModel(networkObserver, stateStore, identifyModelUseCase, mocksEnabledPreference, networkSource, context);
                        diagnosisConnectViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisConnectViewModel;
                    }
                // Connected screen: a network monitor from AppModule.createNetworkMonitor, an
                // appliance getter, a disconnect use case from provideDisconnectAccessPointUseCase
                // and a DiagnosisRepository.
                case 3:
                    {
                        ViewModelFactory factory = this.factory;
                        NetworkMonitor networkMonitor = AppModule.createNetworkMonitor(appComponent);
                        ApplianceRepository applianceDataSource = this.factory.appComponent.applianceDataSourceProvider.get();
                        GetApplianceUseCase getApplianceUseCase = new GetApplianceUseCase(applianceDataSource);
                        DisconnectAccessPointUseCase useCase = ViewModelFactory.provideDisconnectAccessPointUseCase(this.factory);
                        DiagnosisRepository repository = ViewModelFactory.provideRepository(this.factory);
                        BaseViewModel diagnosisConnectedViewModel = new DiagnosisConnectedViewModel(networkMonitor, getApplianceUseCase, useCase, repository);
                        diagnosisConnectedViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisConnectedViewModel;
                    }
                // Dashboard screen: the view model takes no constructor arguments, so the
                // analytics use case below is its only injected dependency.
                case 4:
                    {
                        ViewModelFactory factory = this.factory;
                        BaseViewModel diagnosisDashboardViewModel = new DiagnosisDashboardViewModel();
                        diagnosisDashboardViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisDashboardViewModel;
                    }
                // Help screen: a diagnosis state store, connectivity module identification over
                // the API data source, and appliance preferences.
                case 5:
                    {
                        ViewModelFactory factory = this.factory;
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(factory);
                        ApplianceDataSource apiDataSource = this.factory.appComponent.apiDataSourceProvider.get();
                        IdentifyConnectivityModuleUseCase identifyUseCase = new IdentifyConnectivityModuleUseCase(apiDataSource);
                        AppliancePreferences preferences = ViewModelFactory.provideAppliancePreferences(this.factory);
                        BaseViewModel diagnosisHelpViewModel = new DiagnosisHelpViewModel(stateStore, identifyUseCase, preferences);
                        diagnosisHelpViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisHelpViewModel;
                    }
                // Search screen: scan, search and network identification use cases plus a state
                // store.
                case 6:
                    {
                        ViewModelFactory factory = this.factory;
                        // createNetworkSource is called three times in this case, one result each
                        // for the scan, search and identify use cases; whether those are separate
                        // objects depends on createNetworkSource.
                        ReadinessState networkSource = factory.appComponent.createNetworkSource();
                        NetworkScanUseCase networkScanUseCase = new NetworkScanUseCase(networkSource);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        ReadinessState searchNetworkSource = this.factory.appComponent.createNetworkSource();
                        SearchUseCase searchUseCase = new SearchUseCase(searchNetworkSource);
                        ReadinessState identifyNetworkSource = this.factory.appComponent.createNetworkSource();
                        IdentifyNetworkUseCase identifyNetworkUseCase = new IdentifyNetworkUseCase(identifyNetworkSource);
                        BaseViewModel diagnosisSearchViewModel = new DiagnosisSearchViewModel(networkScanUseCase, stateStore, searchUseCase, identifyNetworkUseCase);
                        diagnosisSearchViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisSearchViewModel;
                    }
                // Serial number screen: appliance preferences, a state store and a
                // SerialNetworkObserver over a network source from createNetworkSource.
                case 7:
                    {
                        ViewModelFactory factory = this.factory;
                        AppliancePreferences preferences = ViewModelFactory.provideAppliancePreferences(factory);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        ReadinessState networkSource = this.factory.appComponent.createNetworkSource();
                        SerialNetworkObserver networkObserver = new SerialNetworkObserver(networkSource);
                        BaseViewModel diagnosisSerialViewModel = new DiagnosisSerialViewModel(preferences, stateStore, networkObserver);
                        diagnosisSerialViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisSerialViewModel;
                    }
                // Version screen, the largest graph: nine constructor arguments covering reading
                // the appliance, erasing and flashing firmware, finding the latest module
                // firmware, a state store, the always-flash preference, network monitoring, a
                // repository and disconnection.
                case 8:
                    {
                        ViewModelFactory factory = this.factory;
                        // The appliance data source provider is read four times and the firmware
                        // repository provider three times in this case; each use case holds its
                        // own get() result, and whether these are one object depends on how those
                        // providers are scoped.
                        ApplianceRepository versionDataSource = factory.appComponent.applianceDataSourceProvider.get();
                        GetApplianceUseCase versionUseCase = new GetApplianceUseCase(versionDataSource);
                        ApplianceRepository eraseDataSource = this.factory.appComponent.applianceDataSourceProvider.get();
                        EraseFirmwareUseCase eraseFirmwareUseCase = new EraseFirmwareUseCase(eraseDataSource);
                        ViewModelFactory factoryForFlash = this.factory;
                        ApplianceRepository flashDataSource = factoryForFlash.appComponent.applianceDataSourceProvider.get();
                        FirmwareRepository flashFirmwareDataSource = factoryForFlash.appComponent.firmwareRepositoryProviderUv.get();
                        ApplianceRepository packageDataSource = factoryForFlash.appComponent.applianceDataSourceProvider.get();
                        FirmwareRepository firmwareRepository = factoryForFlash.appComponent.firmwareRepositoryProviderUv.get();
                        FirmwarePackageUseCase firmwarePackageUseCase = new FirmwarePackageUseCase(packageDataSource, firmwareRepository);
                        // The flash use case takes the firmware package use case built on the line
                        // above, so that one has to exist first.
                        FlashFirmwareUseCase flashFirmwareUseCase = new FlashFirmwareUseCase(flashDataSource, flashFirmwareDataSource, firmwarePackageUseCase);
                        // The same helper the firmware update check screen uses; each call builds
                        // a new instance with a new IdentifyConnectivityModuleUseCase.
                        GetLatestConnectivityModuleFirmwareVersion readLatestFirmwareVersionUseCase = ViewModelFactory.provideDiagnosisConnectedDependency(this.factory);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        AlwaysFlashPreference alwaysFlashEnabledPreference = appComponent.alwaysFlashPreferenceProvider.get();
                        NetworkMonitor networkMonitor = AppModule.createNetworkMonitor(appComponent);
                        DiagnosisRepository diagnosisRepository = ViewModelFactory.provideRepository(this.factory);
                        DisconnectAccessPointUseCase useCase = ViewModelFactory.provideDisconnectAccessPointUseCase(this.factory);
                        BaseViewModel diagnosisVersionViewModel = new DiagnosisVersionViewModel(versionUseCase, eraseFirmwareUseCase, flashFirmwareUseCase, readLatestFirmwareVersionUseCase, stateStore, alwaysFlashEnabledPreference, networkMonitor, diagnosisRepository, useCase);
                        diagnosisVersionViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) diagnosisVersionViewModel;
                    }
                // Firmware update check screen: eight arguments, three of them use cases over
                // separate get() calls on the firmware download provider.
                case 9:
                    {
                        ViewModelFactory factory = this.factory;
                        AppliancePreferences useUntilPreferences = ViewModelFactory.provideAppliancePreferences(factory);
                        FirmwareLocalSource downloadDataSource = this.factory.appComponent.firmwareDownloadProvider.get();
                        StoreDownloadedFirmwareUseCase storeDownloadedFirmwareUseCase = new StoreDownloadedFirmwareUseCase(downloadDataSource);
                        GetLatestConnectivityModuleFirmwareVersion useCase = ViewModelFactory.provideDiagnosisConnectedDependency(this.factory);
                        // Comes from a static AppModule method rather than a provider, so that
                        // method is called again on every get().
                        FirmwareUpdater updateUseCase = AppModule.createUpdateUseCase(appComponent);
                        FirmwareLocalSource useUntilDataSource = this.factory.appComponent.firmwareDownloadProvider.get();
                        StoreUseUntilUseCase storeUseUntilUseCase = new StoreUseUntilUseCase(useUntilDataSource);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        FirmwareLocalSource checkDataSource = this.factory.appComponent.firmwareDownloadProvider.get();
                        CheckFirmwareFileUseCase checkFirmwareFileUseCase = new CheckFirmwareFileUseCase(checkDataSource);
                        AlwaysFlashPreference alwaysFlashPreference = appComponent.alwaysFlashPreferenceProvider.get();
                        BaseViewModel firmwareCheckUpdateViewModel = new FirmwareCheckUpdateViewModel(useUntilPreferences, storeDownloadedFirmwareUseCase, useCase, updateUseCase, storeUseUntilUseCase, stateStore, checkFirmwareFileUseCase, alwaysFlashPreference);
                        firmwareCheckUpdateViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) firmwareCheckUpdateViewModel;
                    }
                // Login screen: a LoginUseCase and a LogoutUseCase, each built anew by the static
                // helpers.
                case 10:
                    {
                        ViewModelFactory factory = this.factory;
                        LoginUseCase loginUseCase = ViewModelFactory.provideLoginUseCase(factory);
                        LogoutUseCase logoutUseCase = ViewModelFactory.provideProfileUseCase(this.factory);
                        BaseViewModel loginViewModel = new LoginViewModel(loginUseCase, logoutUseCase);
                        loginViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) loginViewModel;
                    }
                // Main screen: the mocks preference and a use case reading Firebase Remote Config.
                case 11:
                    {
                        ViewModelFactory factory = this.factory;
                        MocksEnabledPreference mocksEnabledPreference = appComponent.mocksEnabledPreferenceProvider.get();
                        // Throws NullPointerException if this provider has no factory.
                        Objects.requireNonNull(this.factory);
                        Object remoteConfigCompanion = RemoteConfigDataSource.Companion;
                        // Firebase's Kotlin extension returns the default Remote Config instance.
                        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
                        // A null instance throws NullPointerException with this message instead of
                        // reaching RemoteConfigDataSource.
                        Objects.requireNonNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
                        RemoteConfigDataSource remoteConfigDataSource = new RemoteConfigDataSource(remoteConfig);
                        ReadRemoteConfigUseCase remoteConfigUseCase = new ReadRemoteConfigUseCase(remoteConfigDataSource);
                        BaseViewModel mainViewModel = new MainViewModel(mocksEnabledPreference, remoteConfigUseCase);
                        mainViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) mainViewModel;
                    }
                // OCR screen: only a diagnosis state store.
                case 12:
                    {
                        ViewModelFactory factory = this.factory;
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(factory);
                        BaseViewModel ocrViewModel = new OcrViewModel(stateStore);
                        ocrViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) ocrViewModel;
                    }
                // Legal overview screen: only a LegalNavigator, built the same way as in cases 18
                // and 19.
                case 13:
                    {
                        ViewModelFactory factory = this.factory;
                        LegalNavigator navigator = ViewModelFactory.provideNavigator(factory);
                        BaseViewModel overviewViewModel = new OverviewViewModel(navigator);
                        overviewViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) overviewViewModel;
                    }
                // Permission screen: a key-value store from AppModule.createKeyValueStore and
                // three use cases, each over its own get() from the permission preferences
                // provider.
                case 14:
                    {
                        ViewModelFactory factory = this.factory;
                        // The key-value store from createKeyValueStore is the view model's first
                        // constructor argument.
                        PermissionRepository preferences = AppModule.createKeyValueStore(appComponent);
                        PermissionPreferences permissionsPreferences = this.factory.appComponent.permissionPreferencesProvider.get();
                        ReadPermissionsPreferenceUseCase readPermissionsPreferenceUseCase = new ReadPermissionsPreferenceUseCase(permissionsPreferences);
                        PermissionPreferences plateAsCameraPreferences = this.factory.appComponent.permissionPreferencesProvider.get();
                        ReadPlateAsCameraPreference readPlateAsCameraPreference = new ReadPlateAsCameraPreference(plateAsCameraPreferences);
                        PermissionPreferences ocrPreferences = this.factory.appComponent.permissionPreferencesProvider.get();
                        OcrPreference ocrPreference = new OcrPreference(ocrPreferences);
                        BaseViewModel permissionViewModel = new PermissionViewModel(preferences, readPermissionsPreferenceUseCase, readPlateAsCameraPreference, ocrPreference);
                        permissionViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) permissionViewModel;
                    }
                // Plate screen, nine arguments; a PlateRepository is assembled first from the
                // appliance data source, an error-logged invalidation use case, appliance
                // preferences and an analytics use case.
                case 15:
                    {
                        ViewModelFactory factory = this.factory;
                        ApplianceRepository applianceDataSource = factory.appComponent.applianceDataSourceProvider.get();
                        // Two InvalidateApplianceErrorLoggedUseCase objects are made in this case:
                        // this one goes into PlateRepository, the second one below straight into
                        // the view model.
                        InvalidateApplianceErrorLoggedUseCase repositoryErrorLoggedUseCase = new InvalidateApplianceErrorLoggedUseCase();
                        ApplianceDataSource apiDataSource = factory.appComponent.apiDataSourceProvider.get();
                        // Built directly, the same way provideAppliancePreferences builds it.
                        AppliancePreferences repositoryPreferences = new AppliancePreferences(apiDataSource);
                        // This analytics use case belongs to PlateRepository; the view model gets
                        // a second, separate one from provideNavigationEvents at the end of the
                        // case.
                        SendAnalyticsEventUseCase sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        PlateRepository plateRepository = new PlateRepository(applianceDataSource, repositoryErrorLoggedUseCase, repositoryPreferences, sendAnalyticsEventUseCase);
                        DiagnosisStateStore stateStore = ViewModelFactory.provideDiagnosisStateStore(this.factory);
                        // provideRepository is called twice in this case, so the third and eighth
                        // constructor arguments are two distinct DiagnosisRepository objects.
                        DiagnosisRepository preferences = ViewModelFactory.provideRepository(this.factory);
                        InvalidateApplianceErrorLoggedUseCase invalidateApplianceErrorLoggedUseCase = new InvalidateApplianceErrorLoggedUseCase();
                        InvalidTypeshieldPreference invalidTypeshieldEnabledPreference = appComponent.invalidTypeshieldPreferenceProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextHolder);
                        NetworkMonitor networkMonitor = AppModule.createNetworkMonitor(appComponent);
                        DiagnosisRepository repository = ViewModelFactory.provideRepository(this.factory);
                        DisconnectAccessPointUseCase useCase = ViewModelFactory.provideDisconnectAccessPointUseCase(this.factory);
                        BaseViewModel plateViewModel = new PlateViewModel(plateRepository, stateStore, preferences, invalidateApplianceErrorLoggedUseCase, invalidTypeshieldEnabledPreference, context, networkMonitor, repository, useCase);
                        plateViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) plateViewModel;
                    }
                // Profile screen: a profile use case over the user API, the auth service and a
                // DeviceInfoProvider, plus a LogoutUseCase.
                case 16:
                    {
                        ViewModelFactory factory = this.factory;
                        UserRepository userRepository = factory.appComponent.userApiProvider.get();
                        AppRepository authService = factory.appComponent.authServiceProvider.get();
                        // The device info provider gets the context from the component's context
                        // holder.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(factory.appComponent.contextHolder);
                        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(context);
                        GetProfileUseCase getProfileUseCase = new GetProfileUseCase(userRepository, authService, deviceInfoProvider);
                        LogoutUseCase logoutUseCase = ViewModelFactory.provideProfileUseCase(this.factory);
                        BaseViewModel profileViewModel = new ProfileViewModel(getProfileUseCase, logoutUseCase);
                        profileViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) profileViewModel;
                    }
                // Splash screen: login, legal navigation, the key-value store, an update use case
                // and an app initialisation use case over WorkManager.
                case 17:
                    {
                        ViewModelFactory factory = this.factory;
                        LoginUseCase loginUseCase = ViewModelFactory.provideLoginUseCase(factory);
                        LegalNavigator navigator = ViewModelFactory.provideNavigator(this.factory);
                        PermissionRepository preferences = AppModule.createKeyValueStore(appComponent);
                        FirmwareUpdater updateLatestConfigUseCase = AppModule.createUpdateUseCase(appComponent);
                        Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.factory.appComponent.contextHolder);
                        // WorkManager.getInstance is given the context taken from the component's
                        // holder just above.
                        WorkManager workScheduler = WorkManager.getInstance(appContext);
                        // Throws if getInstance returned null, before InitializeAppUseCase is
                        // built.
                        Intrinsics.checkNotNullExpressionValue(workScheduler, "getInstance(appContext)");
                        InitializeAppUseCase initializeAppUseCase = new InitializeAppUseCase(workScheduler);
                        BaseViewModel splashViewModel = new SplashViewModel(loginUseCase, navigator, preferences, updateLatestConfigUseCase, initializeAppUseCase);
                        splashViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) splashViewModel;
                    }
                // Terms of use screen: a LegalNavigator only, as in cases 13 and 19.
                case 18:
                    {
                        ViewModelFactory factory = this.factory;
                        LegalNavigator navigator = ViewModelFactory.provideNavigator(factory);
                        BaseViewModel termsOfUseViewModel = new TermsOfUseViewModel(navigator);
                        termsOfUseViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) termsOfUseViewModel;
                    }
                // Tracking screen: a LegalNavigator only.
                case 19:
                    {
                        ViewModelFactory factory = this.factory;
                        LegalNavigator navigator = ViewModelFactory.provideNavigator(factory);
                        BaseViewModel trackingViewModel = new TrackingViewModel(navigator);
                        trackingViewModel.sendAnalyticsEventUseCase = factory.provideNavigationEvents();
                        return (T) trackingViewModel;
                    }
                // Reached only for an id outside 0 to 19; the AssertionError carries the bad id,
                // for example 20.
                default:
                    throw new AssertionError(this.switchId);
            }
        }
    }

    /**
     * Builds the latest-firmware-version lookup from the firmware repository and a new
     * connectivity module identification use case over the API data source; the version and
     * firmware update check screens use it.
     */
    public static GetLatestConnectivityModuleFirmwareVersion provideDiagnosisConnectedDependency(ViewModelFactory viewModelFactory) {
        return new GetLatestConnectivityModuleFirmwareVersion(viewModelFactory.appComponent.firmwareRepositoryProviderUv.get(), new IdentifyConnectivityModuleUseCase(viewModelFactory.appComponent.apiDataSourceProvider.get()));
    }

    /**
     * The one instance helper: each call wraps legalDataSourceProvider's result in a new
     * SendAnalyticsEventUseCase, and every case in get() calls it once for its view model.
     */
    public final SendAnalyticsEventUseCase provideNavigationEvents() {
        return new SendAnalyticsEventUseCase(this.appComponent.legalDataSourceProvider.get());
    }

    /**
     * Builds a LogoutUseCase from createAuthService(), called anew each time rather than read from
     * authServiceProvider, plus the appliance data source and user API providers; the login and
     * profile screens use it.
     */
    public static LogoutUseCase provideProfileUseCase(ViewModelFactory viewModelFactory) {
        return new LogoutUseCase(viewModelFactory.appComponent.createAuthService(), viewModelFactory.appComponent.applianceDataSourceProvider.get(), viewModelFactory.appComponent.userApiProvider.get());
    }

    /**
     * Wraps the API data source provider's result in new AppliancePreferences; the appliance,
     * help, serial and firmware update check screens use it.
     */
    public static AppliancePreferences provideAppliancePreferences(ViewModelFactory viewModelFactory) {
        return new AppliancePreferences(viewModelFactory.appComponent.apiDataSourceProvider.get());
    }

    /**
     * A new DiagnosisStateStore over the auth service provider on each call, so two view models
     * never hold the same store object.
     */
    public static DiagnosisStateStore provideDiagnosisStateStore(ViewModelFactory viewModelFactory) {
        return new DiagnosisStateStore(viewModelFactory.appComponent.authServiceProvider.get());
    }

    /**
     * Returns a DisconnectAccessPointUseCase, with a fresh network source on each call.
     */
    public static DisconnectAccessPointUseCase provideDisconnectAccessPointUseCase(ViewModelFactory viewModelFactory) {
        // Takes four dependencies: the network monitor provider's result, a network source, the
        // appliance data source and the auth service; the connected, version and plate screens use
        // it.
        return new DisconnectAccessPointUseCase(viewModelFactory.appComponent.networkMonitorProvider.get(), viewModelFactory.appComponent.createNetworkSource(), viewModelFactory.appComponent.applianceDataSourceProvider.get(), viewModelFactory.appComponent.authServiceProvider.get());
    }

    /**
     * Wraps the legal repository provider's result in a new LegalNavigator; the overview, splash,
     * terms of use and tracking screens use it.
     */
    public static LegalNavigator provideNavigator(ViewModelFactory viewModelFactory) {
        return new LegalNavigator(viewModelFactory.appComponent.legalRepositoryProvider.get());
    }

    /**
     * Built over the same auth service provider as provideDiagnosisStateStore but returns a
     * different type, as a new object on each call.
     */
    public static DiagnosisRepository provideRepository(ViewModelFactory viewModelFactory) {
        return new DiagnosisRepository(viewModelFactory.appComponent.authServiceProvider.get());
    }

    /**
     * Returns a LoginUseCase built from createAuthService() and the user provider.
     */
    public static LoginUseCase provideLoginUseCase(ViewModelFactory viewModelFactory) {
        // The login and splash screens use it; like provideProfileUseCase it calls
        // createAuthService() instead of reading authServiceProvider.
        return new LoginUseCase(viewModelFactory.appComponent.createAuthService(), viewModelFactory.appComponent.userApiProvider.get());
    }
}
