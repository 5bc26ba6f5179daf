// Stand-in for IGAWorks' Adbrix SDK, com.igaworks.adbrix.IgawAdbrix: only the members that this project
// calls. The SDK is not on Maven Central. Nothing is sent anywhere.
package com.igaworks.adbrix;

public class IgawAdbrix {
    public static void firstTimeExperience(String name) {
    }

    public static void buy(String name) {
    }
}
