package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briratia.hau.service.R;
import com.briratia.hau.service.ui.main.MainActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns navigation events into activity starts, system settings screens or navigation controller
 * actions. The activity and controllers are held only weakly.
 */
public final class NavigationHandler extends EventHandler implements IMainRouter
{
    /**
     * Weak, so that a destroyed activity is not kept alive. It stays null until attach, and any
     * event that reads it before then throws.
     */
    public WeakReference<MainActivity> mainActivity;

    @Override
    public final void navigate(final NavigationEventBase event) {
        onNavigationEvent(event);
    }

    @Override
    public final void attach(final MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        // attach must run before any event that uses the activity.
        this.mainActivity = new WeakReference<MainActivity>(mainActivity);
        final FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
        // A null fragment manager leaves any earlier reference in place.
        if (supportFragmentManager != null) {
            this.fragmentManagerRef = new WeakReference<FragmentManager>(supportFragmentManager);
        }
        final NavController navController = mainActivity.getNavController();
        this.navControllerRef = new WeakReference<NavController>(navController);
    }

    /**
     * Events are matched by equality against the singleton instances; anything unmatched is
     * navigated by its direction. Every event is dropped with a warning once the fragment manager
     * is gone.
     */
    public final void onNavigationEvent(final NavigationEventBase navigationEventBase) {
        Intrinsics.checkNotNullParameter(navigationEventBase, "event");
        final Reference fragmentManagerRef = this.fragmentManagerRef;
        FragmentManager fragmentManager;
        if (fragmentManagerRef != null) {
            fragmentManager = (FragmentManager) fragmentManagerRef.get();
        }
        else {
            fragmentManager = null;
        }
        if (fragmentManager == null) {
            Logger.INSTANCE.warn(null, "FragmentManager not set");
        }
        if (fragmentManager == null) {
            Logger.INSTANCE.warn(null, "IllegalState: FragmentManager is not set (null).");
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.OpenProductWebsite.INSTANCE)) {
            final WeakReference<MainActivity> mainActivity = this.mainActivity;
            if (mainActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                // The helper throws first; throw null only ends the branch for the compiler.
                throw null;
            }
            final MainActivity mainActivity2 = mainActivity.get();
            // If the activity has been collected, the event is ignored without a log.
            if (mainActivity2 != null) {
                mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://go.example/474x9y")));
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.OpenLicenses.INSTANCE)) {
            final WeakReference<MainActivity> mainActivity3 = this.mainActivity;
            if (mainActivity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity4 = mainActivity3.get();
            if (mainActivity4 == null) {
                Logger.INSTANCE.error(null, "MainActivity is not set. Cannot present OpenSourceLicense OssLicensesMenuActivity.");
            }
            else {
                final String string = mainActivity4.getString(R.string.settings_oss_title);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.settings_oss_title)");
                try {
                    // The title is set before the start so that the licenses screen opens with it.
                    OssLicensesMenuActivity.setActivityTitle(string);
                    mainActivity4.startActivity(new Intent(mainActivity4, OssLicensesMenuActivity.class));
                }
                catch (final Exception ex) {
                    // A failure to open the screen is recorded and does not crash the app.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.DiagnosisSearch.INSTANCE)) {
            final NavController navController = this.getNavController();
            if (navController != null) {
                // Clears back to the firmware update screen before the deep link is followed.
                navController.popBackStack(R.id.firmware_check_update_fragment, true);
            }
            final Uri uri = Uri.parse("android-app://com.example.service/diagnosis/search");
            Intrinsics.checkNotNullExpressionValue(uri, "parse(\"android-app://com\u2026ervice/diagnosis/search\")");
            try {
                // The back stack is printed before and after the deep link for debugging.
                Logger.INSTANCE.warn(null, "Backstack BEFORE:");
                final NavController navController2 = this.getNavController();
                if (navController2 != null) {
                    System.out.println(NavControllerBackStack.describe(navController2));
                }
                final NavController navController3 = this.getNavController();
                if (navController3 != null) {
                    navController3.navigate(uri);
                }
                Logger.INSTANCE.warn(null, "Backstack AFTER:");
                final NavController navController4 = this.getNavController();
                if (navController4 != null) {
                    System.out.println(NavControllerBackStack.describe(navController4));
                }
            }
            catch (final IllegalArgumentException ex2) {
                // The navigation error is logged and swallowed.
                Logger.INSTANCE.warn((Throwable)ex2, "Illegal navigation:");
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.InternetSettings.INSTANCE)) {
            // The internet connectivity panel action exists only from API 29; on older versions
            // this event does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                final Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                final WeakReference<MainActivity> mainActivity5 = this.mainActivity;
                if (mainActivity5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                final MainActivity mainActivity6 = mainActivity5.get();
                if (mainActivity6 != null) {
                    mainActivity6.startActivity(intent);
                }
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.LocationSettings.INSTANCE)) {
            final Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            final WeakReference<MainActivity> mainActivity7 = this.mainActivity;
            if (mainActivity7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity8 = mainActivity7.get();
            if (mainActivity8 != null) {
                mainActivity8.startActivity(intent2);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.AppSettings.INSTANCE)) {
            final Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            final WeakReference<MainActivity> mainActivity9 = this.mainActivity;
            if (mainActivity9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity10 = mainActivity9.get();
            // The activity is read twice. If it is gone, no package is set and nothing is started.
            if (mainActivity10 != null) intent3.setData(Uri.fromParts("package", mainActivity10.getPackageName(), (String)null));
            final WeakReference<MainActivity> mainActivity11 = this.mainActivity;
            if (mainActivity11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity12 = mainActivity11.get();
            if (mainActivity12 != null) {
                mainActivity12.startActivity(intent3);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.StoreRating.INSTANCE)) {
            // Opens the store page for this app's package through the market scheme.
            final StringBuilder sb = new StringBuilder("market://details?id=");
            final WeakReference<MainActivity> mainActivity13 = this.mainActivity;
            if (mainActivity13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity14 = mainActivity13.get();
            final Uri uri2 = Uri.parse(sb.append((mainActivity14 != null) ? mainActivity14.getPackageName() : null).toString());
            Intrinsics.checkNotNullExpressionValue(uri2, "parse(\"market://details?\u2026ivity.get()?.packageName)");
            final Intent intent4 = new Intent("android.intent.action.VIEW", uri2);
            // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK, so the store opens in its own task.
            intent4.addFlags(268435456);
            final WeakReference<MainActivity> mainActivity15 = this.mainActivity;
            if (mainActivity15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity mainActivity16 = mainActivity15.get();
            if (mainActivity16 != null) {
                mainActivity16.startActivity(intent4);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.CloseScreen.INSTANCE)) {
            final WeakReference<MainActivity> mainActivity17 = this.mainActivity;
            if (mainActivity17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final Activity activity = mainActivity17.get();
            if (activity != null) {
                // Finishes the whole activity, not just the current screen.
                activity.finish();
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.NavigateBack.INSTANCE)) {
            this.navigateBack();
        }
        else {
            // Anything that is not one of the singletons above is navigated by its direction's
            // action id and arguments.
            final NavDirections navDirection = navigationEventBase.getDirection();
            try {
                if (navDirection == null) {
                    // The singleton events always have a null direction, so one without its own
                    // branch above ends here and is only logged.
                    Logger.INSTANCE.warn(null, "Navigation failure: navDirection is null. Please check if the NavigationEvent is handled correctly.");
                }
                else {
                    final NavController navController5 = this.getNavController();
                    if (navController5 != null) {
                        navController5.navigate(navDirection.getActionId(), navDirection.getArguments(), null);
                    }
                    final StringBuilder append = new StringBuilder().append("Current backstack ::\n");
                    final NavController navController6 = this.getNavController();
                    // The back stack description is logged after each directed navigation.
                    final String string2 = append.append((Object)((navController6 != null) ? NavControllerBackStack.describe(navController6) : null)).toString();
                    Intrinsics.checkNotNullParameter(string2, "message");
                    Logger.INSTANCE.debug(null, string2);
                }
            }
            catch (final IllegalArgumentException ex3) {
                Logger.INSTANCE.warn((Throwable)ex3, "Illegal navigation:");
            }
        }
    }

    /**
     * Argument-free events. Each is a singleton routed by equality in onNavigationEvent, never by
     * its direction.
     */
    public static abstract class NavigationEvent implements NavigationEventBase
    {
        /**
         * Always null for these events.
         */
        public final NavDirections direction = null;

        @Override
        public final NavDirections getDirection() {
            return direction;
        }

        public static final class AppSettings extends NavigationEvent
        {
            public static final AppSettings INSTANCE;

            static {
                INSTANCE = new AppSettings();
            }
        }

        public static final class CloseScreen extends NavigationEvent
        {
            public static final CloseScreen INSTANCE;

            static {
                INSTANCE = new CloseScreen();
            }
        }

        public static final class DiagnosisSearch extends NavigationEvent
        {
            public static final DiagnosisSearch INSTANCE;

            static {
                INSTANCE = new DiagnosisSearch();
            }
        }

        public static final class InternetSettings extends NavigationEvent
        {
            public static final InternetSettings INSTANCE;

            static {
                INSTANCE = new InternetSettings();
            }
        }

        public static final class LocationSettings extends NavigationEvent
        {
            public static final LocationSettings INSTANCE;

            static {
                INSTANCE = new LocationSettings();
            }
        }

        public static final class NavigateBack extends NavigationEvent
        {
            public static final NavigateBack INSTANCE;

            static {
                INSTANCE = new NavigateBack();
            }
        }

        public static final class OpenLicenses extends NavigationEvent
        {
            public static final OpenLicenses INSTANCE;

            static {
                INSTANCE = new OpenLicenses();
            }
        }

        public static final class OpenProductWebsite extends NavigationEvent
        {
            public static final OpenProductWebsite INSTANCE;

            static {
                INSTANCE = new OpenProductWebsite();
            }
        }

        public static final class StoreRating extends NavigationEvent
        {
            public static final StoreRating INSTANCE;

            static {
                INSTANCE = new StoreRating();
            }
        }
    }
}
