// Stand-in for Cobblemon's ActiveBattlePokemon.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

/**
 * Holds only the Pokémon, without Cobblemon's actor and position.
 */
public record ActiveBattlePokemon(BattlePokemon getBattlePokemon) {
}
