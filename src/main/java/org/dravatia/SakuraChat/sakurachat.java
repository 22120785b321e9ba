/*
 * Replaces the server's normal chat and join/quit messages using templates read from the config.
 * Settings are loaded once when the plugin is enabled, and the event handlers then read them as
 * shared state. A chat line that begins with the configured prefix is broadcast to everyone. Any
 * other line goes only to recipients in the same world within the local radius. The server's own
 * delivery is cancelled in both cases.
 */
package org.dravatia.SakuraChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class sakurachat extends JavaPlugin implements Listener {
    private boolean enable;
    private int localChatRadius;
    private boolean globalChat;
    private String globalChatSyntax;
    private String localChatFormat;
    private String globalChatFormat;
    private String firstJoinMessage;
    private String joinMessage;
    private String quitMessage;

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // Config must be loaded before the handlers are registered, or an early event would call
        // replace on null templates.
        this.loadConfig();
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getLogger().info("SakuraChat Enabled");
    }

    private void loadConfig() {
        this.enable = this.getConfig().getBoolean("enable");
        this.localChatRadius = this.getConfig().getInt("local-chat-radius");
        this.globalChat = this.getConfig().getBoolean("global-chat");
        this.globalChatSyntax = this.getConfig().getString("global-chat-syntax");
        // Colour markers are translated once here, in the templates only, so any '&' typed by
        // players stays literal.
        this.localChatFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chat-Messages.local-chat-format"));
        this.globalChatFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Chat-Messages.global-chat-format"));
        this.firstJoinMessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("JoinQuit-Messages.first-join-message"));
        this.joinMessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("JoinQuit-Messages.join-message"));
        this.quitMessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("JoinQuit-Messages.quit-message"));
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // When disabled, the event is left untouched and the server's default chat applies.
        if (!this.enable) {
            return;
        }
        Player player = event.getPlayer();
        String playerName = player.getDisplayName();
        String message = event.getMessage();
        // Whitespace-only messages are dropped without being sent anywhere.
        if (message.trim().isEmpty()) {
            event.setCancelled(true);
            return;
        }
        if (message.startsWith(this.globalChatSyntax)) {
            if (this.globalChat) {
                // With prefix "!", the message "!hi" is broadcast as "hi".
                String globalMessage = message.substring(this.globalChatSyntax.length());
                String formattedMessage = this.globalChatFormat.replace("%player%", playerName).replace("%message%", globalMessage);
                Bukkit.broadcastMessage(formattedMessage);
                Bukkit.getConsoleSender().sendMessage("[GlobalChat] " + playerName + ": " + globalMessage);
                event.setCancelled(true);
                return;
            }
            // With global chat off, the sender is warned and the message falls through to local
            // chat, prefix included.
            event.getPlayer().sendMessage(ChatColor.RED + "Global chat is disabled.");
        }
        String formattedMessage = this.localChatFormat.replace("%player%", playerName).replace("%message%", message);
        // Only the event's recipient set is considered, and the radius is inclusive. With radius
        // 50, a player exactly 50 blocks away still receives the message. The sender, at distance
        // 0, gets their own line if they are in the set.
        for (Player recipient : event.getRecipients()) {
            // Distance is only defined within the same world
            if (recipient.getWorld().equals(player.getWorld())
                    && recipient.getLocation().distance(player.getLocation()) <= this.localChatRadius) {
                recipient.sendMessage(formattedMessage);
            }
        }
        Bukkit.getConsoleSender().sendMessage("[LocalChat] " + playerName + ": " + message);
        // Cancelling stops the server from sending the message again after the manual delivery
        // above.
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String playerName = player.getDisplayName();
        // A player with no saved record gets the first-join template instead.
        if (player.hasPlayedBefore()) {
            event.setJoinMessage(this.joinMessage.replace("%player%", playerName));
        } else {
            event.setJoinMessage(this.firstJoinMessage.replace("%player%", playerName));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        String playerName = player.getDisplayName();
        event.setQuitMessage(this.quitMessage.replace("%player%", playerName));
    }
}
