// Stand-in for a Bukkit server: plays console lines as events.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static final Map<String, Player> players = new LinkedHashMap<>();
    private static Listener listener;

    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { Bukkit.listener = listener; }
    public static Player getConsoleSender() { return new Player("CONSOLE", null, 0, true); }

    public static void broadcastMessage(String message) {
        // This reaches players only; Bukkit's broadcast also reaches the console.
        players.values().forEach(player -> player.sendMessage(message));
    }

    private static void fire(PlayerEvent event, Player player, String message) throws Exception {
        event.player = player;
        event.message = message;
        for (var method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(listener, event);
            }
        }
        // Unlike Bukkit, which sends chat only to the event's recipients and in its format, this
        // sends the message to every player.
        if (!event.cancelled) {
            broadcastMessage(event.message);
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(plugin.get("main")).getConstructor().newInstance()).onEnable();
        players.clear();
        for (Scanner scanner = new Scanner(System.in); scanner.hasNext(); ) {
            String verb = scanner.next(), name = scanner.next();
            switch (verb) {
                case "join" -> {
                    players.put(name, new Player(name, scanner.next(), scanner.nextInt(), !scanner.nextLine().contains("new")));
                    fire(new PlayerJoinEvent(), players.get(name), name + " joined");
                }
                case "chat" -> fire(new AsyncPlayerChatEvent(), players.get(name), scanner.nextLine().replaceFirst(" ", ""));
                case "quit" -> fire(new PlayerQuitEvent(), players.remove(name), name + " left");
            }
        }
    }
}
