/*
 * Stand-in for the hybrid React Native SDK's default bundle locations (DESIGN.md section 4).
 */
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

public class BundlePathInterfaceDef {
}
