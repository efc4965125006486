// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack mainHand = new ItemStack(Material.AIR), offHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand() { return mainHand; }
    public ItemStack getItemInOffHand() { return offHand; }
    public void setItemInMainHand(ItemStack item) { mainHand = item == null ? new ItemStack(Material.AIR) : item; }
}
