package com.google.firebase.ktx;

/**
 * Stand-in for the Firebase entry object of the Kotlin extensions (see FirebaseRemoteConfig).
 */
public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
