/*
 * Declares the key binding that opens the mode menu, with its translation key, default key Y and
 * category; registering and polling it are left to the loader entry.
 */
package com.cyvotia.client;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * 模式切换快捷键：按下打开模式选择界面。
 * 这里只声明按键；loader 负责注册与触发（Fabric: KeyBindingHelper）。分类名走语言文件翻译。
 */
public final class ClearviewKeys {
    public static final String CATEGORY = "key.categories.clearview";

    /** 打开模式选择界面的快捷键（默认 Y）。 */
    public static final class_304 OPEN_MENU = new class_304(
            "key.clearview.open_menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_Y,
            CATEGORY
    );

    private ClearviewKeys() {}
}
