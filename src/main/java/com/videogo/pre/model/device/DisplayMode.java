/*
 * Carries one integer image display mode as a public, mutable field.
 */
package com.videogo.pre.model.device;

/**
 * 图像显示模式
 */
public class DisplayMode {
    // 当前模式
    public int mode;

    public DisplayMode(int mode) {
        this.mode = mode;
    }
}
