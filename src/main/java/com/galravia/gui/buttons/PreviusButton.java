/*
 * A menu slot whose click moves its ListedGui back one page and then redraws it, so that page
 * shows.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.ListedGui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.SlotType;

import org.bukkit.inventory.ItemStack;

public class PreviusButton extends MenuSlot {

    public PreviusButton(ItemStack guiItem, ListedGui listedGui) {
        super(guiItem, SlotType.GUI, e -> {
            listedGui.previusPage();
            listedGui.render();
        });
    }
}
