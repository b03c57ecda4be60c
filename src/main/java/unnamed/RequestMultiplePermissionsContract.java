/*
 * Activity-result contract for requesting several runtime permissions at once. createIntent packs
 * the permission names into a request intent. getSynchronousResult answers without launching when
 * there is nothing to ask. parseResult turns the returned name and grant arrays into a map from
 * permission to a granted flag. Failure cases return an empty map rather than null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissionsContract extends ResultContract {
    @NonNull
    @Override
    public final Intent createIntent(@NonNull Context context, @NonNull Object o) {
        // The input object must be a String[]; any other type fails the cast.
        String[] input = (String[]) o;
        Checks.checkParameterNotNull(context, "context");
        Checks.checkParameterNotNull(input, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        // Confirms that the intent built by the chained putExtra call is not null before it is
        // returned.
        Checks.checkValueNotNull(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    /**
     * {@inheritDoc}
     *
     * If the input is empty or all the permissions are already granted, the contract
     * returns a non-null object in order for the caller to not launch the permissions request.
     */
    @Nullable
    @Override
    public final ResultContract.SynchronousResult getSynchronousResult(@NonNull Context context, @NonNull Object o) {
        String[] input = (String[]) o;
        Checks.checkParameterNotNull(context, "context");
        Checks.checkParameterNotNull(input, "input");
        // An empty request immediately yields an empty map, so no request is launched.
        if (input.length == 0) {
            return new ResultContract.SynchronousResult<>(NoEntriesMap.INSTANCE);
        }
        boolean allGranted = true;
        // The scan stops at the first permission not granted, and the method then returns null,
        // which means the request must be launched.
        for (String permission : input) {
            if (PermissionCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            int capacity = CollectionSizing.mapCapacity(input.length);
            // Capacity is at least 16. Example: three permissions give whatever mapCapacity
            // returns, raised to 16 if it is lower. LinkedHashMap keeps the input order, and a
            // repeated name leaves a single entry.
            Map<String, Boolean> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String element : input) {
                map.put(element, true);
            }
            return new ResultContract.SynchronousResult<>(map);
        }
        return null;
    }

    @Override
    public final Object parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled or otherwise unsuccessful result is reported as an empty map.
        if (resultCode != Activity.RESULT_OK) return NoEntriesMap.INSTANCE;
        if (intent == null) return NoEntriesMap.INSTANCE;

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is missing from the intent, the result is an empty map.
        if (grantResults == null || permissions == null) return NoEntriesMap.INSTANCE;

        int size = grantResults.length;
        ArrayList<Boolean> result = new ArrayList<>(size);
        // Each grant code becomes true only if it equals PERMISSION_GRANTED.
        for (int element : grantResults) {
            result.add(element == PackageManager.PERMISSION_GRANTED);
        }

        // Names and flags are paired by position, then turned into the result map.
        return MapConversions.toMap(CollectionUtilsKt.zip(ArrayConversions.toList(permissions), result));
    }
}
