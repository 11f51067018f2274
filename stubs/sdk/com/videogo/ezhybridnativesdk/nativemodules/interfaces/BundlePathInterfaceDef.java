/*
 * Stand-in for the hybrid React Native SDK's default bundle locations.
 */
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

public class BundlePathInterfaceDef {
}
