package com.videogo.xrouter.service;

/** The add-device side of the app, as the router hands it to the rest. */
public interface AddService {
}
