// Stand-in for Cobblemon's BattlePokemon.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public class BattlePokemon {
    private PokemonEntity entity;

    public PokemonEntity getEntity() { return entity; }

    /**
     * Cobblemon has no such setter and reads the entity from the underlying Pokémon.
     */
    public void sendOut(PokemonEntity entity) { this.entity = entity; }
}
