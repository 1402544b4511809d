// Stand-in for the Bukkit server.
package org.bukkit

import java.io.File
import org.bukkit.command.ConsoleCommandSender
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

object Bukkit {
    private val listeners = ArrayList<Listener>()

    fun getPluginManager() = this
    fun getConsoleSender() = ConsoleCommandSender

    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)

    fun callEvent(event: Any) {
        for (listener in listeners) for (method in listener.javaClass.methods)
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) method.invoke(listener, event)
    }

    /**
     * Bukkit has no such method; this drives the plugin from console commands.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val info = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
        val plugin = Class.forName(info["main"].toString()).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.dataFolder = File("plugins/" + info["name"])
        plugin.onEnable()
        val player = Player()
        while (true) {
            val words = (readLine() ?: "stop").trim().split(" ")
            when (words[0]) {
                "hold" -> player.inventory.itemInMainHand = ItemStack(words[1])
                "break" -> callEvent(BlockBreakEvent(player))
                "kill" -> callEvent(EntityDeathEvent(LivingEntity(EntityType.valueOf(words[1]), player)))
                "stop" -> break
            }
            val item = player.inventory.itemInMainHand
            println("${item.type} ${item.itemMeta.lore} ${item.itemMeta.enchants}")
        }
        plugin.onDisable()
    }
}
