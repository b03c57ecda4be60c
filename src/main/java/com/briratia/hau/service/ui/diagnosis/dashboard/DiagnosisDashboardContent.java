/*
 * Compose content lambda for the dashboard fragment. Each call either skips the group or draws the
 * fragment's dashboard through DiagnosisDashboardFragment.composeDashboardContent.
 */
package com.briratia.hau.service.ui.diagnosis.dashboard;

import unnamed.BackStackStateBase;
import unnamed.Composer;
import unnamed.Function2;
import unnamed.Unit;

public final class DiagnosisDashboardContent extends BackStackStateBase implements Function2 {
    public final DiagnosisDashboardFragment fragment;

    public DiagnosisDashboardContent(DiagnosisDashboardFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedObject).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DiagnosisDashboardFragment.composeDashboardContent(this.fragment, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
