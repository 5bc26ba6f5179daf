/*
 * Names three game commands, each carrying a text string identical to its constant name and read
 * back through getText.
 */
package com.aw.command;

public enum GameCommand {
    
    click_button_travel("click_button_travel"),
    enter_inventory("enter_inventory"),
    enter_troopsmanager("enter_troopsmanager")
    ;
    
    String text;
    
    private GameCommand(String text) {
        this.text=text;
    }
    
    public String getText() {
        return text;
    }
}
