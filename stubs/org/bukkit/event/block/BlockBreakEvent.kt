// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block

import org.bukkit.entity.Player

class BlockBreakEvent(val player: Player)
