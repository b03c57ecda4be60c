/*
 * Immutable value record of one connectivity module: its app, bootloader and service-pack
 * versions, chip, identifiers, MAC, QR code, environment, and nested appliance, module, pb and ui
 * objects. equals, hashCode and toString each cover all thirteen fields, so two instances are
 * interchangeable exactly when every field matches. Any field that is added or removed has to be
 * changed in all three methods and in the constructor to keep that contract.
 */
package unnamed;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityModuleInfo {

  public final ComponentVersion app;

  public final ComponentVersion bootloader;

  public final ApplianceLinkInfo appliance;

  public final ModuleDetails m;

  public final UiInfo ui;

  public final String qrCode;

  public final int cm;

  public final ChipInfo chip;

  public final String mac;

  public final ComponentVersion servicePack;

  public final String env;

  public final PbInfo pb;

  public final String ident;

  /**
   * The parameter order differs from the field declaration order, and servicepack and qrcode are
   * stored as servicePack and qrCode. Callers must pass arguments by position in this order.
   * Swapping two String or ComponentVersion arguments still compiles.
   */
  public ConnectivityModuleInfo(int cm,
                                  ComponentVersion app,
                                  ComponentVersion bootloader,
                                  ComponentVersion servicepack,
                                  ChipInfo chip,
                                  String ident,
                                  String mac,
                                  String qrcode,
                                  ModuleDetails m,
                                  ApplianceLinkInfo appliance,
                                  String env,
                                  PbInfo pb,
                                  UiInfo ui) {
      super();
      this.cm = cm;
      this.app = app;
      this.bootloader = bootloader;
      this.servicePack = servicepack;
      this.chip = chip;
      this.ident = ident;
      this.mac = mac;
      this.qrCode = qrcode;
      this.m = m;
      this.appliance = appliance;
      this.env = env;
      this.pb = pb;
      this.ui = ui;
   }

  @Override
  public final boolean equals(@Nullable Object other) {
      // An identity match returns true without comparing any fields.
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectivityModuleInfo)) {
         return false;
      } else {
          ConnectivityModuleInfo info = (ConnectivityModuleInfo) other;
         // cm is compared as a primitive first. The reference fields are then compared through
         // Intrinsics.areEqual, which counts two nulls as equal and otherwise uses equals.
         if (this.cm != info.cm) {
            return false;
         } else if (!Intrinsics.areEqual(this.app, info.app)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bootloader, info.bootloader)) {
            return false;
         } else if (!Intrinsics.areEqual(this.servicePack, info.servicePack)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chip, info.chip)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ident, info.ident)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mac, info.mac)) {
            return false;
         } else if (!Intrinsics.areEqual(this.qrCode, info.qrCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.m, info.m)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appliance, info.appliance)) {
            return false;
         } else if (!Intrinsics.areEqual(this.env, info.env)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pb, info.pb)) {
            return false;
         } else {
            // The last field needs no branch, because its comparison result is the answer.
            return Intrinsics.areEqual(this.ui, info.ui);
         }
      }
   }

  @Override
  public final String toString() {
      // Fields are printed in constructor order, with the constructor's lowercase spellings
      // servicepack and qrcode as labels.
      return new StringBuilder("ConnectivityModuleEntity(cm=").append(this.cm).append(", app=").append(this.app)
              .append(", bootloader=").append(this.bootloader).append(", servicepack=").append(this.servicePack)
              .append(", chip=").append(this.chip).append(", ident=").append(this.ident).append(", mac=")
              .append(this.mac).append(", qrcode=").append(this.qrCode).append(", m=").append(this.m)
              .append(", appliance=").append(this.appliance).append(", env=").append(this.env).append(", pb=")
              .append(this.pb).append(", ui=").append(this.ui).append(')').toString();
   }

  @Override
  public final int hashCode() {
      // Each step adds a field's hash, using 0 for null, and multiplies by 31; the last field is
      // added without a multiply. Example: cm = 1 with every other field null gives 31 after this
      // line, then 31^12 after the eleven middle lines, wrapped to int by overflow. Because of the
      // order of multiplies, the same values in different fields usually hash differently.
      int result = Integer.hashCode(this.cm) * 31;
      result = (result + (this.app == null ? 0 : this.app.hashCode())) * 31;
      result = (result + (this.bootloader == null ? 0 : this.bootloader.hashCode())) * 31;
      result = (result + (this.servicePack == null ? 0 : this.servicePack.hashCode())) * 31;
      result = (result + (this.chip == null ? 0 : this.chip.hashCode())) * 31;
      result = (result + (this.ident == null ? 0 : this.ident.hashCode())) * 31;
      result = (result + (this.mac == null ? 0 : this.mac.hashCode())) * 31;
      result = (result + (this.qrCode == null ? 0 : this.qrCode.hashCode())) * 31;
      result = (result + (this.m == null ? 0 : this.m.hashCode())) * 31;
      result = (result + (this.appliance == null ? 0 : this.appliance.hashCode())) * 31;
      result = (result + (this.env == null ? 0 : this.env.hashCode())) * 31;
      result = (result + (this.pb == null ? 0 : this.pb.hashCode())) * 31;
      return result + (this.ui != null ? this.ui.hashCode() : 0);
   }
}
