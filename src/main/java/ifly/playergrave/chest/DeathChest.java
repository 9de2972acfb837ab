/*
 * Turns a block into a grave chest and keeps the dead player's items in a DeathMenu inventory
 * rather than in the chest block. Two invisible marker armor stands above the chest show the
 * owner's name and a countdown. The constructor places everything and starts a task that calls run
 * once per second. run lowers lifetime, refreshes the countdown text and calls breakChest at zero.
 * breakChest drops what is left in the menu, stops the task, removes the stands and block, and
 * unregisters the chest from the plugin's list and storage.
 */
package ifly.playergrave.chest;

import ifly.playergrave.Main;
import ifly.playergrave.menu.DeathMenu;
import ifly.playergrave.storage.Messages;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Chest;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class DeathChest {
    String owner;
    /**
     * Emptied by the DeathMenu constructor, so after construction the menu inventory, not this
     * list, holds the items.
     */
    List<ItemStack> itemStacks;
    Location deathlocation;
    ArmorStand armorStand;

    ArmorStand datestand;
    DeathMenu deathMenu;
    /**
     * Remaining seconds before the chest breaks itself; starts at 500 and is replaced through
     * setLifetime when a chest is reloaded from storage.
     */
    long lifetime = 500;
    /**
     * Scheduler id of the countdown task; breakChest needs it to stop the task.
     */
    int task;
    Chest chest;
    /**
     * Names the chest's storage file, which is the key plus .yml.
     */
    String key;
    Messages msg = Main.getPlugin().getMessages();


    /**
     * The menu is built first, which moves the items into its inventory. Then the block becomes a
     * chest, and its state is read only after that change so the cast to Chest holds.
     */
    @SuppressWarnings("deprecation")
    public DeathChest(String owner, String key, List<ItemStack> itemStacks, Location deathlocation){
        this.owner=owner;
        this.key=key;
        this.itemStacks=itemStacks;
        this.deathlocation=deathlocation;
        this.deathMenu= new DeathMenu(owner,5,itemStacks,this);

        this.deathlocation.getWorld().setType(deathlocation, Material.CHEST);
        this.chest = (Chest) deathlocation.getBlock().getState();


        // One block above the chest and centred on it by the 0.5 offsets; as an invisible,
        // gravity-free marker it only shows the owner line.
        this.armorStand =(ArmorStand) deathlocation.getWorld().spawnEntity(this.chest.getLocation().clone().add(0.5, 1, 0.5), EntityType.ARMOR_STAND);
        this.armorStand.setVisible(false);
        this.armorStand.setCustomNameVisible(true);
        this.armorStand.setGravity(false);
        this.armorStand.setCollidable(false);
        this.armorStand.setMarker(true);
        this.armorStand.setCustomName(msg.getStringParam("display.line2").replace("{player}",owner));


        // Sits 0.3 higher than the name stand, so the countdown line appears above the name; run
        // sets its text.
        this.datestand =(ArmorStand) deathlocation.getWorld().spawnEntity(this.armorStand.getLocation().clone().add(0, 0.3d, 0), EntityType.ARMOR_STAND);
        this.datestand.setVisible(false);
        this.datestand.setCustomNameVisible(true);
        this.datestand.setGravity(false);
        this.datestand.setCollidable(false);
        this.datestand.setMarker(true);

        // Ticks once per second (20 game ticks); lifetime counts down in seconds
        this.task= Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), this::run, 0,20);

    }



    public void breakChest(){
        // Drops every non-empty menu slot at the chest before the block is cleared; an empty menu
        // drops nothing.
        for (int i=0;i<deathMenu.getInventory().getContents().length;i++){
            if (this.deathMenu.getInventory().getItem(i)!=null) {
                this.chest.getLocation().getWorld().dropItemNaturally(this.chest.getLocation(), deathMenu.getInventory().getItem(i));
            }

        }
        Bukkit.getScheduler().cancelTask(this.task);
        this.armorStand.remove();
        this.datestand.remove();
        this.chest.getLocation().getBlock().setType(Material.AIR);
        Main.getPlugin().getDeathChestList().remove(this);
        Main.getPlugin().getDeathStorage().remove(this);
    }

    public void run(){
        // The decrement comes before the check, so a lifetime of 1, or a stored value of 0 or
        // less, breaks the chest on the next run.
        this.lifetime=this.lifetime-1;
        if (this.lifetime<=0){
            breakChest();
            return;
        }
        this.chest.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, this.chest.getLocation().add(0.5d, 0.5d, 0.5d), 10, 0.3d, 0.3d, 0.3d, 0.01);
        // Example: 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5, so the hours template is
        // used; 75 gives 0, 1 and 15, so the minutes template is used.
        long hours = TimeUnit.SECONDS.toHours(this.lifetime);
        long minutes = TimeUnit.SECONDS.toMinutes(this.lifetime) % 60;
        long seconds = TimeUnit.SECONDS.toSeconds(this.lifetime) % 60;
        String date;
        if (hours>0){
            date =msg.getStringParam("display.line1.1");
            date=date.replace("{h}",""+hours);
            date=date.replace("{m}",""+minutes);
            date=date.replace("{s}",""+seconds);
        }else{
            if (minutes>0){
                date =msg.getStringParam("display.line1.2");
                date=date.replace("{m}",""+minutes);
                date=date.replace("{s}",""+seconds);
            }else{
                date =msg.getStringParam("display.line1.3");
                date=date.replace("{s}",""+seconds);
            }
        }
        this.datestand.setCustomName(date);


    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public DeathMenu getDeathMenu() {
        return deathMenu;
    }

    public Location getDeathlocation() {
        return deathlocation;
    }

    public ArmorStand getArmorStand() {
        return armorStand;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLifetime() {
        return lifetime;
    }

    public void setLifetime(long lifetime) {
        this.lifetime = lifetime;
    }

    public ArmorStand getDatestand() {
        return datestand;
    }
}
