/*
 * Bundles the three integer image-inversion settings into one public, mutable object, filled once
 * through the constructor.
 */
package com.videogo.pre.model.device;

/**
 * 图像反转模式
 */
public class InverseMode {
    // 图像反转模式
    public int mode;
    // 是否开启图像开关
    public int enable;
    // 设备安装位置
    public int position;

    public InverseMode(int mode, int enable, int position) {
        this.mode = mode;
        this.enable = enable;
        this.position = position;
    }
}
