/*
 * register must run before either getter, or the getters return null. Every caller then receives
 * the same shield stack or the same end-rod stack instance.
 */
package plugin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

// The items that the ability displays show
public class ItemProvider {
    private static ItemStack shieldItem;
    private static ItemStack beamItem;

    public static void register(Main plugin) {
        shieldItem = new ItemStack(Material.SHIELD);
        beamItem = new ItemStack(Material.END_ROD);
    }

    public static ItemStack getShieldItem() {
        return shieldItem;
    }

    public static ItemStack getBeamItem() {
        return beamItem;
    }
}
