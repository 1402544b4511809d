/*
 * Exercises the plugin's Main through the stub Bukkit: Main is enabled once in a temporary data
 * folder, then each test puts an item in a player's main hand, fires block-break and death events
 * through the stub plugin manager, and checks the lore and enchantments left on that item's meta.
 */
package ml.eugw.toolstats

import java.io.File
import java.nio.file.Files
import org.bukkit.Bukkit
import org.bukkit.enchantments.Enchantment.*
import org.bukkit.entity.*
import org.bukkit.entity.EntityType.*
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.inventory.ItemStack
import org.junit.*
import org.junit.Assert.*

class MainTest {
    companion object {
        @BeforeClass @JvmStatic
        fun enable() {
            val main = Main()
            main.dataFolder = Files.createTempDirectory("ToolStats").toFile()
            main.onEnable()
            val config = File(main.dataFolder, "config.yml")
            // Sets each "count: N" to 2 and adds DIAMOND_PICKAXE to kill-tools; though written
            // after onEnable, it still applies if Main first reads the config later, since the
            // stub loads config.yml lazily.
            config.writeText(config.readText().replace(Regex("count: \\d+"), "count: 2").replace("kill-tools: [", "kill-tools: [DIAMOND_PICKAXE, "))
        }
    }

    private val player = Player()

    // Returns the held stack, whose single stub meta object the plugin edits, so assertions see
    // its changes.
    private fun hold(type: String) = ItemStack(type).also { player.inventory.itemInMainHand = it }

    private fun breakBlock() = Bukkit.getPluginManager().callEvent(BlockBreakEvent(player))

    // A null killer gives a death that nobody caused, as kills checks first.
    private fun kill(type: EntityType, killer: Player? = player) = Bukkit.getPluginManager().callEvent(EntityDeathEvent(LivingEntity(type, killer)))

    @Test
    fun breaks() {
        val pick = hold("DIAMOND_PICKAXE")
        breakBlock()
        assertEquals(listOf("§7Destroyed: 1"), pick.itemMeta.lore)
        breakBlock()
        assertEquals(listOf("§7Destroyed: 2"), pick.itemMeta.lore)
        assertEquals(mapOf(DIG_SPEED to 5, DURABILITY to 5), pick.itemMeta.enchants)
        kill(PLAYER)
        breakBlock()
        assertEquals(listOf("§cPlayers killed: 1", "§aMobs killed: 0", "§7Destroyed: 3"), pick.itemMeta.lore)

        val stick = hold("STICK")
        breakBlock()
        assertNull(stick.itemMeta.lore)
    }

    @Test
    fun kills() {
        val sword = hold("DIAMOND_SWORD")
        kill(ZOMBIE, null)
        assertNull(sword.itemMeta.lore)
        kill(PLAYER)
        kill(ZOMBIE)
        kill(ZOMBIE)
        assertEquals(mapOf(LOOT_BONUS_MOBS to 3), sword.itemMeta.enchants)
        kill(ZOMBIE)
        kill(PLAYER)
        assertEquals(listOf("§cPlayers killed: 2", "§aMobs killed: 3"), sword.itemMeta.lore)
        assertEquals(mapOf(LOOT_BONUS_MOBS to 3, DAMAGE_ALL to 5), sword.itemMeta.enchants)
    }
}
