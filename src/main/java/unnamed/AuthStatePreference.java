/*
 * Stores an AppAuth AuthState in SharedPreferences as a JSON string under a fixed key. serialize
 * and deserialize convert between the state and its text, and deserialize returns a new AuthState
 * instead of failing when the text cannot be parsed.
 */
package unnamed;

import android.content.SharedPreferences;

import net.openid.appauth.AuthState;
import org.json.JSONException;

public final class AuthStatePreference extends StringPreference {
    public AuthStatePreference(SharedPreferences store){
        // The default value passed to the base class is the serialized form of a newly created
        // AuthState.
        super(store, "AuthStateObservablePreference.KEY_AUTH_STATE",
                new AuthState().jsonSerializeString());
    }

    @Override
    public final AuthState load() {
        return (AuthState) super.load();
    }

    @Override
    public final String serialize(Object obj){
        AuthState authState = (AuthState) obj;
        // A null state serializes to null rather than throwing.
        return authState != null ? authState.jsonSerializeString() : null;
    }

    @Override
    public final Object deserialize(String s){
        AuthState authState;
        try{
            // A missing or empty value falls back to a fresh state
            authState = (s == null || s.length() == 0) ? new AuthState() : AuthState.jsonDeserialize(s);
        } catch(JSONException e){
            // Bad JSON is logged and replaced by a new state, so deserialize never passes a
            // JSONException on to its caller.
            Logger.INSTANCE.error(e, "Exception AuthState deserialize:");
            authState = new AuthState();
        }
        return authState;
    }
}
