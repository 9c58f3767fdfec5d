// Stand-in for Cobblemon's PokemonEntity.
package com.cobblemon.mod.common.entity.pokemon;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class PokemonEntity extends class_1297 {
    /**
     * Cobblemon's constructor takes a world and a Pokémon, not coordinates.
     */
    public PokemonEntity(class_1937 world, double x, double y, double z) { super(world, x, y, z); }
}
