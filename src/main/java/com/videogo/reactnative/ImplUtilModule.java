package com.videogo.reactnative;

/** The app's side of the utility module the React Native pages call; handed to the React Native host at start. */
public class ImplUtilModule {
}
