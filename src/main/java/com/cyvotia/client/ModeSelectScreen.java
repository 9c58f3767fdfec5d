/*
 * Builds one button per Mode plus a Done button. Clicking a mode saves it through ClearviewConfig,
 * sends it through ClearviewNetwork and rebuilds the screen, so the green label moves to the new
 * choice.
 */
package com.cyvotia.client;

import com.cyvotia.Mode;
import com.cyvotia.network.ClearviewNetwork;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * 模式选择界面：列出所有模式，点一个立即生效（持久化 + 发给服务端）并刷新界面，
 * 当前模式以绿色标出。“完成”或 Esc 关闭。
 */
public class ModeSelectScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43471("clearview.screen.mode");

    public ModeSelectScreen() {
        super(TITLE);
    }

    @Override
    protected void method_25426() {
        Mode current = ClearviewConfig.get();
        Mode[] modes = Mode.values();
        int centerX = this.field_22789 / 2;
        // Each mode row takes 24 pixels (a 20-pixel button plus a gap), and 36 more is kept for
        // Done. For example, 3 modes in a 240-high window give totalH 108 and top 66, with rows at
        // 66, 90 and 114 and Done at 144.
        int totalH = modes.length * 24 + 36;
        int top = (this.field_22790 - totalH) / 2;

        for (int i = 0; i < modes.length; i++) {
            final Mode m = modes[i];
            class_4185 button = class_4185.method_46430(label(m, m == current), b -> select(m))
                    .method_46434(centerX - 100, top + i * 24, 200, 20)
                    .method_46431();
            this.method_37063(button);
        }

        class_4185 done = class_4185.method_46430(class_2561.method_43471("gui.done"), b -> this.method_25419())
                .method_46434(centerX - 50, top + modes.length * 24 + 6, 100, 20)
                .method_46431();
        this.method_37063(done);
    }

    private static class_2561 label(Mode m, boolean selected) {
        class_2561 base = class_2561.method_43471("clearview.mode." + m.name().toLowerCase());
        // The key is built from the lowercased name, so DEFAULT gives clearview.mode.default; the
        // current mode gets a green-styled copy of base.
        return selected ? base.method_27661().method_27692(class_124.field_1060) : base;
    }

    private void select(Mode m) {
        ClearviewConfig.set(m);
        ClearviewNetwork.sendMode(m);
        this.method_41843();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
