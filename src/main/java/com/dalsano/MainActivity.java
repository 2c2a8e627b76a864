/*
 * Sets up the Flutter engine for this activity: after the base configuration runs, it registers
 * Bridge on the engine's Dart binary messenger and hands it the application context wrapped in
 * AppContext.
 */
package com.dalsano;

import checks.Preconditions;

import android.content.Context;

import messaging.BinaryMessenger;

import io.flutter.embedding.engine.FlutterEngine;

import activity.FlutterActivity;

import platform.AppContext;

import unnamed.Bridge;

public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Preconditions.checkParameter(flutterEngine, "flutterEngine");
        // Base configuration runs first, before the bridge is registered on the same engine.
        super.configureFlutterEngine(flutterEngine);
        Bridge.Companion companion = Bridge.Companion;
        BinaryMessenger binaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        Preconditions.checkExpression(binaryMessenger, "flutterEngine.dartExecutor.binaryMessenger");
        // The application context, not this activity, is what gets wrapped in AppContext.
        Context applicationContext = this.getApplicationContext();
        Preconditions.checkExpression(applicationContext, "applicationContext");
        // Mask 4 keeps the default value for the omitted fourth argument
        Bridge.Companion.setUp$default(companion, binaryMessenger, new AppContext(applicationContext), null, 4, null);
    }
}
