package com.videogo.util;

/** Where an add-device flow was entered from. */
public class AddPramasManage {

    /** The plain entry: from the device list. */
    public static final int DEFAULT_ENTRY = 0;
}
