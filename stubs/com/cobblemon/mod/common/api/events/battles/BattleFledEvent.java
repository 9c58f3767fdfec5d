// Stand-in for Cobblemon's BattleFledEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

/**
 * Lacks the fleeing player that Cobblemon's event carries.
 */
public record BattleFledEvent(PokemonBattle getBattle) {
}
