// Stand-in for Bukkit's Player, on one axis.
package org.bukkit.entity;

public record Player(String name, String world, int x, boolean hasPlayedBefore) {
    public String getDisplayName() { return name; }
    public String getWorld() { return world; }
    public Player getLocation() { return this; }
    /**
     * This ignores worlds, unlike Bukkit, which throws for locations in different worlds.
     */
    public double distance(Player other) { return Math.abs(x - other.x); }
    public void sendMessage(String message) { System.out.println(name + " <- " + message); }
}
