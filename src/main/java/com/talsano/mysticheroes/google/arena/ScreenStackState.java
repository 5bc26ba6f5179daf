/*
 * Holds a stage, its listener and a stack of named actions. The stack exists from construction;
 * the other fields start null.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talsano.mysticheroes.google.input.NamedAction;

import java.util.Stack;

public class ScreenStackState {
    public Stage stage;
    public StageCallback stageListener;
    public Stack<NamedAction> screenStack;

    public ScreenStackState() {
        screenStack = new Stack<>();
    }
}
