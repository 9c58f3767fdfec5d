// Stand-in for Cobblemon's BattleActor.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BattleActor {
    private final UUID uuid;
    private final List<ActiveBattlePokemon> activePokemon;

    public BattleActor(UUID uuid, BattlePokemon... pokemon) {
        this.uuid = uuid;
        // All given Pokémon start active; Cobblemon fills active slots as Pokémon switch in.
        this.activePokemon = Arrays.stream(pokemon).map(ActiveBattlePokemon::new).toList();
    }

    public UUID getUuid() { return uuid; }

    public List<ActiveBattlePokemon> getActivePokemon() { return activePokemon; }
}
