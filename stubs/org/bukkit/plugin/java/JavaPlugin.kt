// Stand-in for Bukkit's JavaPlugin and its config.
package org.bukkit.plugin.java

import java.io.File
import org.yaml.snakeyaml.Yaml

open class JavaPlugin {
    lateinit var dataFolder: File
    val config by lazy { FileConfiguration(Yaml().load(File(dataFolder, "config.yml").reader())) }

    open fun onEnable() {}
    open fun onDisable() {}

    fun saveDefaultConfig() {
        dataFolder.mkdirs()
        val file = File(dataFolder, "config.yml")
        if (!file.exists()) file.writeBytes(javaClass.getResourceAsStream("/config.yml").readBytes())
    }
}

class FileConfiguration(private val root: Map<String, Any>) {
    private fun get(path: String) = path.split(".").fold<String, Any?>(root) { section, key -> (section as Map<*, *>)[key] }

    fun getList(path: String) = get(path) as List<*>
    /**
     * Missing paths give "null" here and throw in getInt and getList, where Bukkit returns null or
     * 0.
     */
    fun getString(path: String) = get(path).toString()
    fun getBoolean(path: String) = get(path) == true
    fun getInt(path: String) = get(path) as Int
}
