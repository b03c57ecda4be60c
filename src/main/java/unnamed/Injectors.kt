/*
 * Declares one injection entry per screen: each interface names the method a component implements
 * to fill one activity or fragment. A screen's base class can then cast its component to the
 * interface and call it. The MainActivity entry is activity level, and the rest are fragment
 * level. Two styles coexist: methods named inject plus the screen's name, and a plain inject
 * overloaded by parameter type.
 */
package unnamed

import com.briratia.hau.service.login.ui.LoginFragment
import com.briratia.hau.service.ui.developer.DeveloperFragment
import com.briratia.hau.service.ui.diagnosis.appliance.DiagnosisApplianceFragment
import com.briratia.hau.service.ui.diagnosis.connect.DiagnosisConnectFragment
import com.briratia.hau.service.ui.diagnosis.connected.DiagnosisConnectedFragment
import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardFragment
import com.briratia.hau.service.ui.diagnosis.help.DiagnosisHelpFragment
import com.briratia.hau.service.ui.diagnosis.search.DiagnosisSearchFragment
import com.briratia.hau.service.ui.diagnosis.version.DiagnosisVersionInfoFragment
import com.briratia.hau.service.ui.firmware.FirmwareCheckUpdateFragment
import com.briratia.hau.service.ui.legal.overview.LegalOverviewFragment
import com.briratia.hau.service.ui.diagnosis.serial.DiagnosisSerialFragment
import com.briratia.hau.service.ui.legal.PrivacyContentFragment
import com.briratia.hau.service.ui.legal.terms.TermsOfUseConfirmationFragment
import com.briratia.hau.service.ui.legal.tracking.TrackingInfoFragment
import com.briratia.hau.service.ui.main.MainActivity
import com.briratia.hau.service.ui.ocr.OcrFragment
import com.briratia.hau.service.ui.permission.PermissionFragment
import com.briratia.hau.service.ui.plate.PlateUpdateFragment
import com.briratia.hau.service.ui.profile.ProfileOverviewFragment
import com.briratia.hau.service.ui.splash.SplashFragment

// The injectors the Hilt_* bases cast their component to; ActivityComponentImpl and
// FragmentComponentImpl implement them.

interface MainActivity_GeneratedInjector {
    fun injectMainActivity(mainActivity: MainActivity)
}

interface SplashFragment_GeneratedInjector {
    fun injectSplashFragment(fragment: SplashFragment)
}

interface PermissionFragment_GeneratedInjector {
    fun injectPermissionFragment(fragment: PermissionFragment)
}

interface TermsOfUseConfirmationFragment_GeneratedInjector {
    fun injectTermsOfUseConfirmationFragment(fragment: TermsOfUseConfirmationFragment)
}

interface TermsOfUseContentFragment_GeneratedInjector {
    /**
     * Declares no parameter, so a call passes no fragment instance to the component.
     */
    fun injectTermsOfUseContentFragment()
}

interface PrivacyContentFragmentInjector {
    /**
     * A class implementing both this and ImprintFragmentInjector has a single inject() serving
     * both, because the two signatures are identical.
     */
    fun inject()
}

interface TrackingInfoFragment_GeneratedInjector {
    fun injectTrackingInfoFragment(fragment: TrackingInfoFragment)
}

interface LoginFragmentInjector {
    fun injectLoginFragment(fragment: LoginFragment)
}

interface ProfileOverviewFragment_GeneratedInjector {
    fun injectProfileOverviewFragment(fragment: ProfileOverviewFragment)
}

/**
 * Internal, so only code in the same module can implement or call it; SearchFragmentInjector is
 * internal in the same way.
 */
internal interface SerialFragmentInjector {
    /**
     * Several interfaces declare inject with one fragment parameter. A component implementing all
     * of them gets overloads that Kotlin picks by the argument's static type, so an argument typed
     * only as a base Fragment matches none of them.
     */
    fun inject(fragment: DiagnosisSerialFragment)
}

interface LegalOverviewFragment_GeneratedInjector {
    fun injectLegalOverviewFragment(fragment: LegalOverviewFragment)
}

interface ImprintFragmentInjector {
    fun inject()
}

interface DeveloperFragmentInjector {
    fun injectDeveloperFragment(fragment: DeveloperFragment)
}

interface DiagnosisApplianceFragmentInjector {
    fun injectDiagnosisApplianceFragment(fragment: DiagnosisApplianceFragment)
}

internal interface SearchFragmentInjector {
    fun inject(fragment: DiagnosisSearchFragment)
}

interface HelpFragmentInjector {
    fun inject(fragment: DiagnosisHelpFragment)
}

interface ConnectFragmentInjector {
    fun inject(fragment: DiagnosisConnectFragment)
}

interface ConnectedFragmentInjector {
    fun inject(fragment: DiagnosisConnectedFragment)
}

interface VersionInfoFragmentInjector {
    fun inject(fragment: DiagnosisVersionInfoFragment)
}

interface FirmwareCheckUpdateFragmentInjector {
    fun inject(fragment: FirmwareCheckUpdateFragment)
}

/**
 * The named methods injectPlateUpdateFragment and injectOcrFragment stay distinct from the plain
 * inject overloads in a shared implementation, whatever their parameter types.
 */
interface PlateUpdateFragment_GeneratedInjector {
    fun injectPlateUpdateFragment(fragment: PlateUpdateFragment)
}

interface OcrFragment_GeneratedInjector {
    fun injectOcrFragment(fragment: OcrFragment)
}

interface DashboardFragmentInjector {
    fun inject(fragment: DiagnosisDashboardFragment)
}
