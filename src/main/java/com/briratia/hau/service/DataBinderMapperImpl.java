/*
 * Maps inflated layout views to their generated data binding classes. A layout resource id is
 * first turned into a local index from 1 to 32 through layoutIds. The single-view getDataBinder
 * then requires the root view's tag to be exactly "layout/<name>_0" for that index before it
 * builds the matching binding, and it throws on a missing or mismatched tag. Unknown layout ids
 * give null, and so does every non-throwing path of the multi-view overload. collectDependencies
 * adds the data binding library's base adapters mapper to the mappers used alongside this one.
 */
package com.briratia.hau.service;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityMainBinding;
import unnamed.ArcSeekbarWidgetBinding;
import unnamed.ContentWithHeaderBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.DiagnosisApplianceDataContainerBinding;
import unnamed.DiagnosisApplianceDataContainerWhiteBinding;
import unnamed.DiagnosisBinding;
import unnamed.DiagnosisDashboardHeaderBinding;
import unnamed.DiagnosisDashboardTileBinding;
import unnamed.DialogConfirmationBinding;
import unnamed.DialogInfoBinding;
import unnamed.FragmentDeveloperBinding;
import unnamed.FragmentDiagnosisApplianceFoundBinding;
import unnamed.FragmentDiagnosisConnectingBinding;
import unnamed.FragmentDiagnosisDashboardBinding;
import unnamed.FragmentDiagnosisHelpBinding;
import unnamed.FragmentDiagnosisSearchBinding;
import unnamed.FragmentDiagnosisSerialBinding;
import unnamed.FragmentDiagnosisVersionInformationBinding;
import unnamed.FragmentFirmwareCheckUpdateBinding;
import unnamed.FragmentImprintBinding;
import unnamed.FragmentLegalOverviewBinding;
import unnamed.FragmentLocationPermissionBinding;
import unnamed.FragmentLoginBinding;
import unnamed.FragmentOcrBinding;
import unnamed.FragmentPrivacyContentBinding;
import unnamed.FragmentProfileOverviewBinding;
import unnamed.FragmentSplashBinding;
import unnamed.FragmentTermsOfUseBinding;
import unnamed.FragmentTermsOfUseContentBinding;
import unnamed.FragmentTrackingBinding;
import unnamed.FragmentUpdatePlateBinding;
import unnamed.VersionDataBinding;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Keys are generated R.layout resource ids and values are the local case numbers used by the
     * switch in getDataBinder; the initial capacity of 32 matches the 32 entries put below.
     * SparseIntArray.get returns 0 for an absent key, so 0 means "not one of these layouts" and no
     * entry may use it.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(32);

    static {
        // Indices must stay unique and in step with the case labels below. A layout needs both a
        // put here and a case there: without the put, getDataBinder returns null for that resource
        // id, and without the case the switch matches nothing and also returns null.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.arc_seekbar_widget, 2);
        layoutIds.put(R.layout.content_with_header, 3);
        layoutIds.put(R.layout.diagnosis_appliance_data_container, 4);
        layoutIds.put(R.layout.diagnosis_appliance_data_container_white, 5);
        layoutIds.put(R.layout.diagnosis_dashboard_header, 6);
        layoutIds.put(R.layout.diagnosis_dashboard_tile, 7);
        layoutIds.put(R.layout.dialog_confirmation, 8);
        layoutIds.put(R.layout.dialog_info, 9);
        layoutIds.put(R.layout.fragment_developer, 10);
        // Index 11 is the one entry whose case builds a binding class not named after its layout.
        layoutIds.put(R.layout.fragment_diagnosis_appliance_connected, 11);
        layoutIds.put(R.layout.fragment_diagnosis_appliance_found, 12);
        layoutIds.put(R.layout.fragment_diagnosis_connecting, 13);
        layoutIds.put(R.layout.fragment_diagnosis_dashboard, 14);
        layoutIds.put(R.layout.fragment_diagnosis_help, 15);
        layoutIds.put(R.layout.fragment_diagnosis_search, 16);
        layoutIds.put(R.layout.fragment_diagnosis_serial, 17);
        layoutIds.put(R.layout.fragment_diagnosis_version_information, 18);
        layoutIds.put(R.layout.fragment_firmware_check_update, 19);
        layoutIds.put(R.layout.fragment_imprint, 20);
        layoutIds.put(R.layout.fragment_legal_overview, 21);
        layoutIds.put(R.layout.fragment_location_permission, 22);
        layoutIds.put(R.layout.fragment_login, 23);
        layoutIds.put(R.layout.fragment_ocr, 24);
        layoutIds.put(R.layout.fragment_privacy_content, 25);
        layoutIds.put(R.layout.fragment_profile_overview, 26);
        layoutIds.put(R.layout.fragment_splash, 27);
        layoutIds.put(R.layout.fragment_terms_of_use, 28);
        layoutIds.put(R.layout.fragment_terms_of_use_content, 29);
        layoutIds.put(R.layout.fragment_tracking, 30);
        layoutIds.put(R.layout.fragment_update_plate, 31);
        // Index 32 is the last one; it is both the highest case label and the number of entries.
        layoutIds.put(R.layout.version_data, 32);
    }

    /**
     * Returns a new one-element list on each call. It holds a new instance of the data binding
     * library's base adapters mapper, so that mapper's layouts can also be resolved when the
     * runtime combines mappers.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolution takes three steps: translate layoutId to a local index, require a non-null root
     * tag, then compare the tag with the one expected string for that index. For example, a view
     * inflated from R.layout.fragment_login gives index 23. With the tag "layout/fragment_login_0"
     * a FragmentLoginBinding is returned, while any other tag, including a non-String object,
     * throws IllegalArgumentException. An id missing from layoutIds skips all checks and returns
     * null, even for an untagged view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag counts as an inflation error rather than a
                // lookup miss, so it throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one expected string and then either returns a new
            // binding built from bindingComponent and the view or throws; no case falls through to
            // the next.
            switch(localizedLayoutId) {
                case  1: {
                    // equals is called on the literal, so the tag may be any Object; only a String
                    // with exactly this content matches, and the "_0" suffix is part of the
                    // required text.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    // Intrinsics.stringPlus appends the tag's string form, so the message shows
                    // whatever tag was found; a view tagged "layout/activity_main_1" would give
                    // "The tag for activity_main is invalid. Received: layout/activity_main_1".
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "activity_main is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/arc_seekbar_widget_0".equals(tag)) {
                        return new ArcSeekbarWidgetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "arc_seekbar_widget is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/content_with_header_0".equals(tag)) {
                        return new ContentWithHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "content_with_header is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/diagnosis_appliance_data_container_0".equals(tag)) {
                        return new DiagnosisApplianceDataContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "diagnosis_appliance_data_container is invalid. Received: ", tag));
                }
                case  5: {
                    // Matching is exact, not by prefix: the tag
                    // "layout/diagnosis_appliance_data_container_0" belongs to index 4 and fails
                    // here for index 5, even though the white layout's name extends it.
                    if("layout/diagnosis_appliance_data_container_white_0".equals(tag)) {
                        return new DiagnosisApplianceDataContainerWhiteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "diagnosis_appliance_data_container_white is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/diagnosis_dashboard_header_0".equals(tag)) {
                        return new DiagnosisDashboardHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "diagnosis_dashboard_header is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/diagnosis_dashboard_tile_0".equals(tag)) {
                        return new DiagnosisDashboardTileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "diagnosis_dashboard_tile is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/dialog_confirmation_0".equals(tag)) {
                        return new DialogConfirmationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "dialog_confirmation is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/dialog_info_0".equals(tag)) {
                        return new DialogInfoBinding(bindingComponent, view);
                    }
                    // The message literal is split at a different point than in the neighbouring
                    // cases, but the joined text has the same form, the layout name followed by "
                    // is invalid. Received: " and the tag.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_info" +
                        " is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/fragment_developer_0".equals(tag)) {
                        return new FragmentDeveloperBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_developer is invalid. Received: ", tag));
                }
                case  11: {
                    // The tag text follows the layout resource name
                    // fragment_diagnosis_appliance_connected, while the binding built is
                    // DiagnosisBinding; renaming either side means editing this case by hand,
                    // since neither name is derived from the other.
                    if("layout/fragment_diagnosis_appliance_connected_0".equals(tag)) {
                        return new DiagnosisBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_appliance_connected is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/fragment_diagnosis_appliance_found_0".equals(tag)) {
                        return new FragmentDiagnosisApplianceFoundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_appliance_found is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/fragment_diagnosis_connecting_0".equals(tag)) {
                        return new FragmentDiagnosisConnectingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_connecting is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/fragment_diagnosis_dashboard_0".equals(tag)) {
                        return new FragmentDiagnosisDashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_dashboard is invalid. Received: ", tag));
                }
                case  15: {
                    if("layout/fragment_diagnosis_help_0".equals(tag)) {
                        return new FragmentDiagnosisHelpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_help is invalid. Received: ", tag));
                }
                case  16: {
                    if("layout/fragment_diagnosis_search_0".equals(tag)) {
                        return new FragmentDiagnosisSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_search is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/fragment_diagnosis_serial_0".equals(tag)) {
                        return new FragmentDiagnosisSerialBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_serial is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/fragment_diagnosis_version_information_0".equals(tag)) {
                        return new FragmentDiagnosisVersionInformationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_diagnosis_version_information is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/fragment_firmware_check_update_0".equals(tag)) {
                        return new FragmentFirmwareCheckUpdateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_firmware_check_update is invalid. Received: ", tag));
                }
                case  20: {
                    if("layout/fragment_imprint_0".equals(tag)) {
                        return new FragmentImprintBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_imprint is invalid. Received: ", tag));
                }
                case  21: {
                    if("layout/fragment_legal_overview_0".equals(tag)) {
                        return new FragmentLegalOverviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_legal_overview is invalid. Received: ", tag));
                }
                case  22: {
                    if("layout/fragment_location_permission_0".equals(tag)) {
                        return new FragmentLocationPermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_location_permission is invalid. Received: ", tag));
                }
                case  23: {
                    if("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_login is invalid. Received: ", tag));
                }
                case  24: {
                    if("layout/fragment_ocr_0".equals(tag)) {
                        return new FragmentOcrBinding(bindingComponent, view);
                    }
                    // As in the dialog_info case, only the split of the literal differs; the
                    // message keeps the usual form.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_ocr" +
                        " is invalid. Received: ", tag));
                }
                case  25: {
                    if("layout/fragment_privacy_content_0".equals(tag)) {
                        return new FragmentPrivacyContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_privacy_content is invalid. Received: ", tag));
                }
                case  26: {
                    if("layout/fragment_profile_overview_0".equals(tag)) {
                        return new FragmentProfileOverviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_profile_overview is invalid. Received: ", tag));
                }
                case  27: {
                    if("layout/fragment_splash_0".equals(tag)) {
                        return new FragmentSplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_splash is invalid. Received: ", tag));
                }
                case  28: {
                    if("layout/fragment_terms_of_use_0".equals(tag)) {
                        return new FragmentTermsOfUseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_terms_of_use is invalid. Received: ", tag));
                }
                case  29: {
                    if("layout/fragment_terms_of_use_content_0".equals(tag)) {
                        return new FragmentTermsOfUseContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_terms_of_use_content is invalid. Received: ", tag));
                }
                case  30: {
                    if("layout/fragment_tracking_0".equals(tag)) {
                        return new FragmentTrackingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_tracking is invalid. Received: ", tag));
                }
                case  31: {
                    if("layout/fragment_update_plate_0".equals(tag)) {
                        return new FragmentUpdatePlateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "fragment_update_plate is invalid. Received: ", tag));
                }
                // Index 32 closes the switch; an index with no case label leaves the switch and
                // reaches the null return below.
                case  32: {
                    if("layout/version_data_0".equals(tag)) {
                        return new VersionDataBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for " +
                        "version_data is invalid. Received: ", tag));
                }
            }
        }
        // Reached when layoutId is not in layoutIds or when its index has no case; callers get
        // null rather than an exception in both situations.
        return null;
    }

    /**
     * Only the first view's tag is examined, and only for known layouts, where a missing tag
     * throws. Every path that doesn't throw returns null, so this overload never builds a binding
     * from a view array.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // An empty array returns null before any lookup, which also keeps views[0] from being read
        // out of bounds.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Unlike the single-view overload, a known layout whose first view has a tag doesn't go on
        // to compare the tag text.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
