package com.galravia.utils.chat;

/**
 *   What a player's next chat line is handed to.
 */
public interface Action {
    void run(String message);
}
