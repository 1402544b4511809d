// Stand-in for Bukkit's console.
package org.bukkit.command

object ConsoleCommandSender { fun sendMessage(msg: String) = println(msg) }
