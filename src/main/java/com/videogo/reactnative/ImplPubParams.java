package com.videogo.reactnative;

/** The app's side of the common parameters (session, client) the React Native pages get; handed to the React Native host at start. */
public class ImplPubParams {
}
