// Stand-in for Cobblemon's PokemonBattle.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;
import java.util.UUID;

public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final List<BattleActor> actors;

    /**
     * Takes actors directly, while Cobblemon's constructor takes two sides and a format.
     */
    public PokemonBattle(BattleActor... actors) { this.actors = List.of(actors); }

    public UUID getBattleId() { return battleId; }

    public Iterable<BattleActor> getActors() { return actors; }
}
