package com.cyvotia;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Block tags owned by Clearview. */
public final class ClearviewTags {

    /**
     * Constants only. The tag id is namespaced by MOD_ID, so changing that id also renames the
     * tag.
     */
    private ClearviewTags() {
    }

    /** Blocks that are always treated as hideable during a Pokémon battle. */
    public static final class_6862<class_2248> HIDDEN_DURING_BATTLE = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60655(Clearview.MOD_ID, "hidden_during_battle"));
}
