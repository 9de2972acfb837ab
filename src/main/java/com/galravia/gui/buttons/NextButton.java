/*
 * A menu slot whose click moves its ListedGui to the next page and then redraws it, so the new
 * page shows.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.ListedGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.SlotType;

import org.bukkit.inventory.ItemStack;

public class NextButton extends MenuSlot {

    public NextButton(ItemStack guiItem, ListedGui listedGui) {
        super(guiItem, SlotType.GUI, e -> {
            listedGui.nextPage();
            listedGui.render();
        });
    }
}
