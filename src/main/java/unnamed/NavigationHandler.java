/*
 * Dispatches navigation events for the main activity. attach stores weak references to the
 * activity, its fragment manager and its NavController. navigate hands each event to
 * onNavigationEvent, which compares it with the NavigationEvent singletons and then acts on the
 * match. Depending on the event it opens a web page, the licenses screen, a settings screen or the
 * store; finishes the activity; follows a deep link; goes back; or navigates by the event's
 * NavDirections. Branches that read mainActivity throw if attach has never run, and nothing
 * happens while the fragment manager is missing.
 */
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

public final class NavigationHandler extends EventHandler implements IMainRouter
{
    /**
     * Stays null until attach is called; a branch that needs the activity then throws instead of
     * skipping. The weak reference does not keep a destroyed activity alive.
     */
    public WeakReference<MainActivity> mainActivity;

    /**
     * Entry point of the router interface; all of the work happens in onNavigationEvent.
     */
    @Override
    public final void navigate(final NavigationEventBase event) {
        onNavigationEvent(event);
    }

    /**
     * A null fragment manager leaves any earlier fragmentManagerRef in place, while
     * navControllerRef is always replaced, even when getNavController returns null. Calling attach
     * again with a new activity rebinds all the references it sets.
     */
    @Override
    public final void attach(final MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        this.mainActivity = new WeakReference<MainActivity>(mainActivity);
        final FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
        if (supportFragmentManager != null) {
            this.fragmentManagerRef = new WeakReference<FragmentManager>(supportFragmentManager);
        }
        final NavController navController = mainActivity.getNavController();
        this.navControllerRef = new WeakReference<NavController>(navController);
    }

    /**
     * Branches are tried in order and the first match wins. Intrinsics.areEqual falls back to
     * equals, which the NavigationEvent classes do not override, so only their INSTANCE singletons
     * match. Any other event falls through to the NavDirections branch at the end.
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
        // With no fragment manager, either because none was set or because it was reclaimed, both
        // warnings are logged and the event is dropped. This includes events that only need the
        // activity.
        if (fragmentManager == null) {
            Logger.INSTANCE.warn(null, "FragmentManager not set");
        }
        if (fragmentManager == null) {
            Logger.INSTANCE.warn(null, "IllegalState: FragmentManager is not set (null).");
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.OpenProductWebsite.INSTANCE)) {
            // Each branch reads mainActivity on its own. The Intrinsics call throws, so the throw
            // null after it is never reached.
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity activity = activityRef.get();
            // If the activity has already been reclaimed, nothing is started and nothing is
            // logged.
            if (activity != null) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://go.example/474x9y")));
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.OpenLicenses.INSTANCE)) {
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity activity = activityRef.get();
            if (activity == null) {
                Logger.INSTANCE.error(null, "MainActivity is not set. Cannot present OpenSourceLicense OssLicensesMenuActivity.");
            }
            else {
                // The title is fetched before the try block, so only setActivityTitle and
                // startActivity are guarded.
                final String string = activity.getString(R.string.settings_oss_title);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.settings_oss_title)");
                // setActivityTitle is static, so the title must be set before the licenses
                // activity starts. Any exception from either call is recorded in Crashlytics and
                // is not rethrown.
                try {
                    OssLicensesMenuActivity.setActivityTitle(string);
                    activity.startActivity(new Intent(activity, OssLicensesMenuActivity.class));
                }
                catch (final Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.DiagnosisSearch.INSTANCE)) {
            // Popping the firmware-check destination inclusively removes it and everything above
            // it before the deep link runs. With no controller, the pop is skipped.
            final NavController navController = this.getNavController();
            if (navController != null) {
                navController.popBackStack(R.id.firmware_check_update_fragment, true);
            }
            // A fixed in-app deep link that the NavController resolves against its graph, rather
            // than starting it as an external intent.
            final Uri uri = Uri.parse("android-app://com.example.service/diagnosis/search");
            Intrinsics.checkNotNullExpressionValue(uri, "parse(\"android-app://com\u2026ervice/diagnosis/search\")");
            // The controller is read again for each step, and the back stack is printed to
            // standard output before and after. Only IllegalArgumentException is caught, which
            // navigate(Uri) throws when no destination matches the link; other exceptions
            // propagate.
            try {
                Logger.INSTANCE.warn(null, "Backstack BEFORE:");
                final NavController controllerBefore = this.getNavController();
                if (controllerBefore != null) {
                    System.out.println(NavControllerBackStack.describe(controllerBefore));
                }
                final NavController controller = this.getNavController();
                if (controller != null) {
                    controller.navigate(uri);
                }
                Logger.INSTANCE.warn(null, "Backstack AFTER:");
                final NavController controllerAfter = this.getNavController();
                if (controllerAfter != null) {
                    System.out.println(NavControllerBackStack.describe(controllerAfter));
                }
            }
            catch (final IllegalArgumentException ex) {
                Logger.INSTANCE.warn(ex, "Illegal navigation:");
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.InternetSettings.INSTANCE)) {
            // The internet connectivity panel action exists only from API 29 (Q), so on older
            // versions this event does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final Intent intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
                final WeakReference<MainActivity> activityRef = this.mainActivity;
                if (activityRef == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                final MainActivity activity = activityRef.get();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.LocationSettings.INSTANCE)) {
            // Opens the system location settings; unlike the internet branch, there is no version
            // check here.
            final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.AppSettings.INSTANCE)) {
            // The app details screen needs this app's package as data, which Uri.fromParts
            // supplies in the form package:<package name>.
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            final WeakReference<MainActivity> packageActivityRef = this.mainActivity;
            if (packageActivityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity packageActivity = packageActivityRef.get();
            // The activity is read twice. If it is gone, no package is set and nothing is started.
            if (packageActivity != null) intent.setData(Uri.fromParts("package", packageActivity.getPackageName(), null));
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.StoreRating.INSTANCE)) {
            final StringBuilder sb = new StringBuilder("market://details?id=");
            final WeakReference<MainActivity> packageActivityRef = this.mainActivity;
            if (packageActivityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity packageActivity = packageActivityRef.get();
            final Uri uri = Uri.parse(sb.append((packageActivity != null) ? packageActivity.getPackageName() : null).toString());
            Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?\u2026ivity.get()?.packageName)");
            final Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The store opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final MainActivity activity = activityRef.get();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.CloseScreen.INSTANCE)) {
            // Finishes the whole activity rather than popping a destination, and does nothing if
            // the activity is already reclaimed.
            final WeakReference<MainActivity> activityRef = this.mainActivity;
            if (activityRef == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                throw null;
            }
            final Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
        else if (Intrinsics.areEqual(navigationEventBase, NavigationEvent.NavigateBack.INSTANCE)) {
            this.navigateBack();
        }
        else {
            // Only events with a non-null NavDirections can navigate here. Every NavigationEvent
            // subclass returns null from the final getDirection, so this branch navigates only for
            // other NavigationEventBase implementations.
            final NavDirections navDirection = navigationEventBase.getDirection();
            try {
                if (navDirection == null) {
                    Logger.INSTANCE.warn(null, "Navigation failure: navDirection is null. Please check if the NavigationEvent is handled correctly.");
                }
                else {
                    final NavController navController = this.getNavController();
                    if (navController != null) {
                        // Navigates by action id with the direction's arguments and no NavOptions,
                        // then logs the back stack at debug level. A null controller skips the
                        // navigation but still writes the log.
                        navController.navigate(navDirection.getActionId(), navDirection.getArguments(), null);
                    }
                    final StringBuilder message = new StringBuilder().append("Current backstack ::\n");
                    final NavController backStackController = this.getNavController();
                    final String backStackMessage = message.append(((backStackController != null) ? NavControllerBackStack.describe(backStackController) : null)).toString();
                    Logger.INSTANCE.debug(null, backStackMessage);
                }
            }
            catch (final IllegalArgumentException ex) {
                Logger.INSTANCE.warn(ex, "Illegal navigation:");
            }
        }
    }

    /**
     * Base for marker events that carry no destination. The direction field is fixed at null, so
     * events are told apart only by their INSTANCE singletons.
     */
    public static abstract class NavigationEvent implements NavigationEventBase
    {
        public final NavDirections direction = null;

        @Override
        public final NavDirections getDirection() {
            return direction;
        }

        /**
         * Handled by opening this app's system details screen.
         */
        public static final class AppSettings extends NavigationEvent
        {
            public static final AppSettings INSTANCE;

            static {
                INSTANCE = new AppSettings();
            }
        }

        /**
         * Handled by finishing MainActivity if it is still referenced.
         */
        public static final class CloseScreen extends NavigationEvent
        {
            public static final CloseScreen INSTANCE;

            static {
                INSTANCE = new CloseScreen();
            }
        }

        /**
         * Handled by clearing the firmware-check destination and following the diagnosis search
         * deep link.
         */
        public static final class DiagnosisSearch extends NavigationEvent
        {
            public static final DiagnosisSearch INSTANCE;

            static {
                INSTANCE = new DiagnosisSearch();
            }
        }

        /**
         * Handled by the internet connectivity panel, on API 29 and later only.
         */
        public static final class InternetSettings extends NavigationEvent
        {
            public static final InternetSettings INSTANCE;

            static {
                INSTANCE = new InternetSettings();
            }
        }

        /**
         * Handled by opening the location source settings.
         */
        public static final class LocationSettings extends NavigationEvent
        {
            public static final LocationSettings INSTANCE;

            static {
                INSTANCE = new LocationSettings();
            }
        }

        /**
         * Handled by navigateBack.
         */
        public static final class NavigateBack extends NavigationEvent
        {
            public static final NavigateBack INSTANCE;

            static {
                INSTANCE = new NavigateBack();
            }
        }

        /**
         * Handled by opening the licenses activity with a localized title.
         */
        public static final class OpenLicenses extends NavigationEvent
        {
            public static final OpenLicenses INSTANCE;

            static {
                INSTANCE = new OpenLicenses();
            }
        }

        /**
         * Handled by opening the product web page in an app that can view it.
         */
        public static final class OpenProductWebsite extends NavigationEvent
        {
            public static final OpenProductWebsite INSTANCE;

            static {
                INSTANCE = new OpenProductWebsite();
            }
        }

        /**
         * Handled by opening this app's store listing in a new task.
         */
        public static final class StoreRating extends NavigationEvent
        {
            public static final StoreRating INSTANCE;

            static {
                INSTANCE = new StoreRating();
            }
        }
    }
}
