/*
 * Counts how often the held tool breaks blocks and kills players or other mobs, keeps those counts
 * as text lines in the item's lore, and adds configured enchantments when a count reaches a set
 * value. Both handlers check the item type against a config list, seed missing count lines at 0,
 * parse the numbers back out of the lore, add one, apply any reward, then write the lore and meta
 * back to the held item.
 */
package ml.eugw.toolstats

import org.bukkit.Bukkit
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.plugin.java.JavaPlugin

class Main : JavaPlugin(), Listener
{
    override fun onEnable()
    {
        // The plugin registers itself as the listener, so onBreak and onEntityKill receive no
        // events before this call.
        Bukkit.getPluginManager().registerEvents(this, this)

        toConsole("Loading...")

        // Writes the bundled config.yml if none exists, so the config lookups in the handlers find
        // their keys.
        saveDefaultConfig()

        toConsole("Enabled")
    }
    override fun onDisable(){
        toConsole("Disabled")
    }

    // =============================
    // Console colors (Gray, Yellow)
    fun toConsole(msg: String)
    {
        Bukkit.getConsoleSender().sendMessage("§7[§eToolStats§7] " + msg)
    }

    // ===========================
    // Block break
    @EventHandler
    fun onBreak(e: BlockBreakEvent) {
        val p = e.player

        val i = p.inventory.itemInMainHand
        val m = i.itemMeta

        var lori = ArrayList<String>()

        // The material name, such as DIAMOND_PICKAXE, must appear exactly as written in the list;
        // any other item leaves the event untouched.
        if (!config.getList("destroy-tools").contains(i.type.toString())){
            return
        }

        // A tool with no count line is seeded with a count of 0, so this same break is stored as 1.
        if (m.lore?.lastOrNull()?.startsWith(config.getString("destroyed").replace("&", "§")) != true){
            lori += m.lore ?: listOf()
            // The label is built with the same "&" to "§" swap each time, so the startsWith check
            // recognises this line on the next break.
            lori += config.getString("destroyed").replace("&", "§") + ": 0"
            m.lore = lori
            i.itemMeta = m
        }

        // The count is the text after the first colon of the last lore line, with "]" and spaces removed.
        // For example, "Destroyed: 4" gives "4", which becomes "5".
        val tags = i.itemMeta.lore.last().split(":")
        val cnt = tags[1].replace("]","").replace(" ", "")
        // toInt throws if the text is not a whole number, which ends the handler before any lore
        // is rewritten.
        val count = (cnt.toInt() + 1).toString()

        // The strings must match exactly, so the reward is added only on the break that brings the
        // count to the configured value, such as "10"; the final true lets the level pass the
        // enchantment's normal maximum.
        if (config.getBoolean("destroy-up.enabled") && count == config.getString("destroy-up.count")){
            for (it in 0 until config.getList("destroy-up.ench").size){
                m.addEnchant(Enchantment.getByName(config.getList("destroy-up.ench")[it].toString()), config.getInt("destroy-up.lvl"), true)
            }
        }

        // Only the last line of the lore is replaced.
        lori = ArrayList(m.lore.dropLast(1))
        lori += config.getString("destroyed").replace("&", "§") + ": $count"
        m.lore = lori

        i.itemMeta = m
    }

    // ===========================
    // Entity kill
    @EventHandler
    fun onEntityKill(e: EntityDeathEvent){
        // A null killer also fails this check, so deaths with no killing player are ignored.
        if (e.entity.killer !is Player) return
        val p = e.entity.killer!!

        val i = p.inventory.itemInMainHand
        val m = i.itemMeta

        val lore = ArrayList<String>()

        if (!config.getList("kill-tools").contains(i.type.toString())){
            return
        }
        if (m.lore?.firstOrNull()?.startsWith(config.getString("killed").replace("&", "§")) != true) {
            lore += ""
            lore += ""
            lore[0] = config.getString("killed").replace("&", "§") + ": 0"
            lore[1] = config.getString("killed-mobs").replace("&", "§") + ": 0"
            // Existing lore goes below the two counts, so ["Sharp"] becomes [killed label: 0, mobs
            // label: 0, "Sharp"].
            lore += m.lore ?: listOf()
            m.lore = lore
            i.itemMeta = m
            // Emptied because the same list is refilled from the current lore further down.
            lore.clear()
        }

        val tagp = m.lore[0].split(":")
        val tage = m.lore[1].split(":")

        val cntp = tagp[1].replace("]","").replace(" ", "")
        val cnte = tage[1].replace("]","").replace(" ", "")

        var countp = cntp.toInt().toString()
        var counte = cnte.toInt().toString()

        // A player death raises only the first count; any other entity raises only the second.
        if (e.entityType == EntityType.PLAYER){
            countp = (cntp.toInt() + 1).toString()
        } else {
            counte = (cnte.toInt() + 1).toString()
        }

        if (config.getBoolean("kill-up.enabled") && countp == config.getString("kill-up.count")){
            for (it in 0 until config.getList("kill-up.ench").size){
                m.addEnchant(Enchantment.getByName(config.getList("kill-up.ench")[it].toString()), config.getInt("kill-up.lvl"), true)
            }
        }
        if (config.getBoolean("kill-up-mobs.enabled") && counte == config.getString("kill-up-mobs.count")){
            for (it in 0 until config.getList("kill-up-mobs.ench").size){
                m.addEnchant(Enchantment.getByName(config.getList("kill-up-mobs.ench")[it].toString()), config.getInt("kill-up-mobs.lvl"), true)
            }
        }

        // The counts replace lines 0 and 1; the other lines stay.
        lore += m.lore
        lore[0] = config.getString("killed").replace("&", "§") + ": $countp"
        lore[1] = config.getString("killed-mobs").replace("&", "§") + ": $counte"
        m.lore = lore
        i.itemMeta = m

    }
}
