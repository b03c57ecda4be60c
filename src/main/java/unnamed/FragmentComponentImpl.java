/*
 * Injects the fields of each fragment of one activity. Every inject method funnels into
 * injectBase, which sets the activity's shared router, or into injectStateful, which does that and
 * adds a fresh FailureHandler; the login and profile screens also get new contract objects.
 * View-model factories come from the activity component, so all fragments of an activity share its
 * factory.
 */
package unnamed;

import com.briratia.hau.service.login.ui.LoginFragment;
import com.briratia.hau.service.ui.base.fragment.BaseFragment;
import com.briratia.hau.service.ui.developer.DeveloperFragment;
import com.briratia.hau.service.ui.legal.overview.LegalOverviewFragment;
import com.briratia.hau.service.ui.base.fragment.BaseStatefulFragment;
import com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceFragment;
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectFragment;
import com.briratia.hau.service.ui.diagnosis.connected.DiagnosisConnectedFragment;
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardFragment;
import com.briratia.hau.service.ui.diagnosis.help.DiagnosisHelpFragment;
import com.briratia.hau.service.ui.diagnosis.search.DiagnosisSearchFragment;
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialFragment;
import com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionInfoFragment;
import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateFragment;
import com.briratia.hau.service.ui.legal.terms.TermsOfUseConfirmationFragment;
import com.briratia.hau.service.ui.legal.tracking.TrackingInfoFragment;
import com.briratia.hau.service.ui.ocr.OcrFragment;
import com.briratia.hau.service.ui.permission.PermissionFragment;
import com.briratia.hau.service.ui.plate.PlateUpdateFragment;
import com.briratia.hau.service.ui.profile.ProfileOverviewFragment;
import com.briratia.hau.service.ui.splash.SplashFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment: sets its injected fields (the activity's router, a failure
 * handler per screen) and hands on the activity's view-model factory.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        SplashFragment_GeneratedInjector, PermissionFragment_GeneratedInjector,
        TermsOfUseConfirmationFragment_GeneratedInjector, TermsOfUseContentFragment_GeneratedInjector,
        PrivacyContentFragmentInjector, TrackingInfoFragment_GeneratedInjector,
        LoginFragmentInjector, ProfileOverviewFragment_GeneratedInjector, SerialFragmentInjector,
        LegalOverviewFragment_GeneratedInjector, ImprintFragmentInjector, DeveloperFragmentInjector,
        DiagnosisApplianceFragmentInjector, SearchFragmentInjector, HelpFragmentInjector,
        ConnectFragmentInjector, ConnectedFragmentInjector, VersionInfoFragmentInjector,
        FirmwareCheckUpdateFragmentInjector, PlateUpdateFragment_GeneratedInjector,
        OcrFragment_GeneratedInjector, DashboardFragmentInjector {
    /**
     * The parent component; the router and the view-model factory are taken from it, never created
     * here.
     */
    private final ActivityComponentImpl activityComponent;

    /**
     * A fragment component holds only its activity's component; it keeps no fragment.
     */
    FragmentComponentImpl(ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so fragments get the same factory as their activity.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    private void injectBase(BaseFragment fragment) {
        // The same router object goes to every fragment of the activity, read from its retained
        // part.
        fragment.mainRouter = activityComponent.retained.router;
    }

    private void injectStateful(BaseStatefulFragment<?> fragment) {
        // Base injection first, so a stateful screen also gets the router.
        injectBase(fragment);
        // A new handler per fragment; its viewModel is lateinit and not set here, so it must be
        // set elsewhere before the handler's login action runs.
        fragment.failureHandler = new FailureHandler();
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void injectPermissionFragment(PermissionFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void injectTermsOfUseConfirmationFragment(TermsOfUseConfirmationFragment fragment) {
        injectStateful(fragment);
    }

    /**
     * Empty: nothing is injected into this screen.
     */
    @Override
    public void injectTermsOfUseContentFragment() {
    }

    /**
     * Takes no fragment, so it injects nothing.
     */
    @Override
    public void inject() {
    }

    @Override
    public void injectTrackingInfoFragment(TrackingInfoFragment fragment) {
        // Router only, no failure handler: the tracking info screen is not treated as stateful
        // here.
        injectBase(fragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
        injectStateful(fragment);
        // Fresh contract objects per injection, not shared with the profile screen.
        fragment.oAuthContract = new OAuthContract();
        fragment.logoutContract = new LogoutContract();
    }

    @Override
    public void injectLegalOverviewFragment(LegalOverviewFragment fragment) {
        injectBase(fragment);
    }

    @Override
    public void injectDeveloperFragment(DeveloperFragment fragment) {
        // Router only, like the legal overview.
        injectBase(fragment);
    }

    @Override
    public void inject(DiagnosisSerialFragment fragment) {
        // The diagnosis screens from serial entry to firmware check share the stateful setup.
        injectStateful(fragment);
    }

    @Override
    public void injectDiagnosisApplianceFragment(DiagnosisApplianceFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisSearchFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisHelpFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisConnectFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisConnectedFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisVersionInfoFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(FirmwareCheckUpdateFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void injectPlateUpdateFragment(PlateUpdateFragment fragment) {
        // Plate update and OCR screens are stateful, so each gets its own failure handler.
        injectStateful(fragment);
    }

    @Override
    public void injectOcrFragment(OcrFragment fragment) {
        injectStateful(fragment);
    }

    @Override
    public void inject(DiagnosisDashboardFragment fragment) {
        // The dashboard gets only the router, unlike the other diagnosis screens.
        injectBase(fragment);
    }

    @Override
    public void injectProfileOverviewFragment(ProfileOverviewFragment fragment) {
        injectStateful(fragment);
        // The logout contract is a new object, separate from the login screen's.
        fragment.logoutContract = new LogoutContract();
    }
}
