// Stand-in for Bukkit's entities.
package org.bukkit.entity

import org.bukkit.inventory.PlayerInventory

/**
 * Only two types exist here, so valueOf fails on the many others Bukkit defines.
 */
enum class EntityType { PLAYER, ZOMBIE }

open class LivingEntity(val type: EntityType, val killer: Player? = null)

class Player : LivingEntity(EntityType.PLAYER) {
    val inventory = PlayerInventory()
}
