// Stand-in for Bukkit's player events.
package org.bukkit.event.player;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerEvent {
    public Player player;
    public String message;
    public boolean cancelled;

    public Player getPlayer() { return player; }
    public String getMessage() { return message; }
    /**
     * This returns all online players, while Bukkit gives each chat event its own recipient set.
     */
    public Iterable<Player> getRecipients() { return Bukkit.players.values(); }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    public void setJoinMessage(String message) { this.message = message; }
    public void setQuitMessage(String message) { this.message = message; }
}
