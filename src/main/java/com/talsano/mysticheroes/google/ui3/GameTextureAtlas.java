/*
 * Adds nothing to TextureAtlas and has only the default constructor.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GameTextureAtlas extends TextureAtlas {

}
