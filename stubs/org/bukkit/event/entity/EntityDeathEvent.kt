// Stand-in for Bukkit's EntityDeathEvent.
package org.bukkit.event.entity

import org.bukkit.entity.LivingEntity

class EntityDeathEvent(val entity: LivingEntity) {
    val entityType get() = entity.type
}
