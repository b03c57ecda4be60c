/*
 * Android activity that shows the Flutter UI, using FlutterActivity's behavior unchanged.
 */
package com.example.service_app_flutter;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Declared final, so no subclass can override FlutterActivity's lifecycle handling.
 */
public final class MainActivity extends FlutterActivity {

}
