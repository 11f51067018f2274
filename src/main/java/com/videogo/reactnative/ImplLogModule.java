package com.videogo.reactnative;

/** The app's side of the log module the React Native pages write to; handed to the React Native host at start. */
public class ImplLogModule {
}
