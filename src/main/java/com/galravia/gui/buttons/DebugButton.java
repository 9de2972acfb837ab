/*
 * A paper menu slot built by ItemUtil with a red Debug title and the given lines, and no click
 * handler.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.MenuSlot;
import com.galravia.gui.SlotType;
import com.galravia.utils.ItemUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DebugButton extends MenuSlot {

    public DebugButton(String... lines) {
        super(ItemUtil.create(new ItemStack(Material.PAPER), "§cDebug", lines), SlotType.GUI, null);
    }
}
