/*
 * Relays a compound button's checked-state change into the dashboard view model's service-mode
 * value, after first passing the event to an optional delegate.
 */
package unnamed;

import android.widget.CompoundButton;

import com.briratia.hau.service.ui.diagnosis.dashboard.DiagnosisDashboardViewModel;

public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
  public final CompoundButton.OnCheckedChangeListener delegate = null;

  public final BindingChangeCallback owner;

  public CheckedChangeRelay(BindingChangeCallback owner) {
      this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (delegate != null) {
          delegate.onCheckedChanged(buttonView, isChecked);
      }
      // The state is read from the owner's serviceModeSwitch, not from the isChecked argument, and
      // owner must be a DashboardSwitchListener or the cast fails.
      final boolean state = ((DashboardSwitchListener) owner).outer.serviceModeSwitch.isChecked();
      final DiagnosisDashboardViewModel vm = ((DashboardSwitchListener) owner).outer.viewModel;

      // Nothing is written when the view model or its service-mode holder is null.
      if (vm != null && vm.getServiceModeActivated() != null) {
          vm.getServiceModeActivated().setValue(state);
      }
  }
}
