/*
 * Memoises head items by their base64 texture string, building each one once through HeadCreator
 * and handing out clones so that changes callers make never reach the cached stack.
 */
package com.galravia.utils.headcreator;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class HeadCache {
    private static HashMap<String, ItemStack> itemcache;
    static {

        itemcache = new HashMap<>();
    }
    public static ItemStack getItem(String hash){
        ItemStack stack = itemcache.get(hash);
        if(stack != null){

            return stack.clone();
        }
        else {
             stack = HeadCreator.setHeadTexture(hash);

            itemcache.put(hash, stack.clone());
            return stack.clone();
        }
    }
}
