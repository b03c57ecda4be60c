/*
 * Constructing an instance makes one call, zzkc.zzb("common"); the class keeps no state.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzkc;

public final class ModelInitializer {
  public ModelInitializer() {
    zzkc.zzb("common");
  }
}
