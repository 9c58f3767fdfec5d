// Stand-in for Cobblemon's BattleVictoryEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

/**
 * Lacks Cobblemon's winner and loser lists.
 */
public record BattleVictoryEvent(PokemonBattle getBattle) {
}
