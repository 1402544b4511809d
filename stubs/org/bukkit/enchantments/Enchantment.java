// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public enum Enchantment {
    DIG_SPEED, DURABILITY, DAMAGE_ALL, LOOT_BONUS_MOBS;

    public static Enchantment getByName(String name) {
        // Unknown names throw here, unlike Bukkit, where getByName returns null.
        return valueOf(name);
    }
}
