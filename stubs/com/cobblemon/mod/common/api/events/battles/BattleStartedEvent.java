// Stand-in for Cobblemon's BattleStartedEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

/**
 * Lacks Cobblemon's cancelable Pre event; only Post exists.
 */
public interface BattleStartedEvent {
    PokemonBattle getBattle();

    record Post(PokemonBattle getBattle) implements BattleStartedEvent {
    }
}
