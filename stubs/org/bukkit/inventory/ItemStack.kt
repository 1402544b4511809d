// Stand-in for Bukkit's items.
package org.bukkit.inventory

import org.bukkit.inventory.meta.ItemMeta

class ItemStack(val type: String) {
    /**
     * Returns this same meta each time, unlike Bukkit, which hands out a copy.
     */
    var itemMeta = ItemMeta()
}

class PlayerInventory {
    var itemInMainHand = ItemStack("AIR")
}
