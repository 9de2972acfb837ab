/*
 * Holds a grave's items in a Gui inventory and links back to the owning DeathChest, for which this
 * inventory is the only place the items live.
 */
package ifly.playergrave.menu;

import com.galravia.gui.Gui;

import ifly.playergrave.chest.DeathChest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class DeathMenu extends Gui {
    List<ItemStack> itemStacks;
    DeathChest deathChest;



    public DeathMenu(String title, int rows, List<ItemStack> itemStacks,DeathChest chest) {
        super(title, rows);
        this.deathChest=chest;
        this.itemStacks=itemStacks;

        // Null entries are skipped and addItem fills the first fitting slot, so the player's slot
        // positions are not kept; the passed list is emptied afterwards.
        for (int i=0;i<itemStacks.size();i++){
            if (itemStacks.get(i)!=null) {
                this.getInventory().addItem(itemStacks.get(i));
            }
        }

        itemStacks.clear();

    }

    @Override
    public void setInventoryItems() {

    }

    /**
     * A new list of the non-null contents only, with empty slots squeezed out.
     */
    public List<ItemStack> getItemStacks() {
        List<ItemStack> result= new ArrayList<>();
        for(ItemStack item : this.getInventory().getContents()){
            if (item!=null){
                result.add(item);
            }
        }
        return result;
    }

    public DeathChest getDeathChest() {
        return deathChest;
    }
}
