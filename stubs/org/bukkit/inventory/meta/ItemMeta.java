// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();

    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
    /**
     * Stores any level, ignoring the restriction flag that Bukkit checks.
     */
    public void addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) { enchants.put(ench, level); }
    public Map<Enchantment, Integer> getEnchants() { return enchants; }
}
