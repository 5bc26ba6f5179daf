/*
 * A UiEntity that wraps a scene2d ImageButton and plays a click sound on each touch-down it
 * receives. Its up, down and disabled images come from a skin, found either by drawable name or by
 * index into the skin's atlas regions. Each constructor first resolves the skin through
 * SkinManager into defaultSkin. It then runs one init method, which builds the style, makes the
 * button the entity's actor, sets bounds, attaches the caller's listener and then the sound
 * listener, and finally disables the button if asked. enable and disable switch touchability, the
 * disabled flag and the shown image together.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talsano.mysticheroes.google.audio.SoundManager;

public class SoundButton extends UiEntity {
    private ImageButton button;
    /**
     * Sound listener, added after the caller's listener and kept so removeClickListener can detach
     * it by itself.
     */
    InputListener clickListener;

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y,
                       EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        // defaultSkin has to be set before the init call, because every init method reads its
        // drawables or atlas from it.
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawablesSized(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, false, p_listener);
    }

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y,
                       float p_width, float p_height, EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawables(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, p_width, p_height, false, p_listener);
    }

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y,
                       boolean p_disabled, EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawablesSized(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, p_disabled, p_listener);
    }

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y,
                       float p_width, float p_height, boolean p_disabled, EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawables(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, p_width, p_height, p_disabled, p_listener);
    }

    public SoundButton(String p_buttonEntityName, Stage p_stage, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y, boolean p_disabled,
                       EventListener p_listener) {
        super(p_stage, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawablesSized(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, p_disabled, p_listener);
    }

    public SoundButton(String p_buttonEntityName, Stage p_stage, String p_skin, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y, float p_width,
                       float p_height, boolean p_disabled, EventListener p_listener) {
        super(p_stage, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawables(p_buttonEntityName, p_upImage, p_downImage, p_disabledImage, p_x, p_y, p_width, p_height, p_disabled, p_listener);
    }

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, int p_upRegion, int p_downRegion, int p_disabledRegion, float p_x, float p_y, boolean p_disabled,
                       EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initRegionsScaled(p_buttonEntityName, p_upRegion, p_downRegion, p_disabledRegion, p_x, p_y, p_disabled, p_listener);
    }

    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, int p_upRegion, int p_downRegion, int p_disabledRegion, float p_x, float p_y, float p_width,
                       float p_height, boolean p_disabled, EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initRegions(p_buttonEntityName, p_upRegion, p_downRegion, p_disabledRegion, p_x, p_y, p_width, p_height, p_disabled, p_listener);
    }

    /**
     * Two-image forms reuse the up image as the disabled image.
     */
    public SoundButton(String p_buttonEntityName, UiEntity p_parentEntity, String p_skin, String p_upImage, String p_downImage, float p_x, float p_y, EventListener p_listener) {
        super(p_parentEntity, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawablesSized(p_buttonEntityName, p_upImage, p_downImage, p_upImage, p_x, p_y, false, p_listener);
    }

    public SoundButton(String p_buttonEntityName, Stage p_stage, String p_skin, String p_upImage, String p_downImage, float p_x, float p_y, EventListener p_listener) {
        super(p_stage, p_buttonEntityName);
        defaultSkin = SkinManager.getInstance().getSkin(p_skin);
        initDrawablesSized(p_buttonEntityName, p_upImage, p_downImage, p_upImage, p_x, p_y, false, p_listener);
    }

    /**
     * Aligns the button's content to the center of its table layout.
     */
    public void centerButton() {
        button.center();
    }

    /**
     * Bounds use the button's own width and height right after construction instead of explicit
     * sizes. The caller's listener is registered before the sound listener, which is the order
     * fireEvent's index lookup depends on. Disabling comes last so it applies to the finished
     * button.
     */
    private void initDrawablesSized(String p_entityName, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y, boolean p_disabled,
                                    EventListener p_inputListener) {
        ImageButtonStyle buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = defaultSkin.getDrawable(p_upImage);
        buttonStyle.imageDown = defaultSkin.getDrawable(p_downImage);
        buttonStyle.imageDisabled = defaultSkin.getDrawable(p_disabledImage);
        button = new ImageButton(buttonStyle);
        setActor(button);
        setBounds(p_x, p_y, button.getWidth(), button.getHeight());
        button.setName(p_entityName);
        if (p_inputListener != null) {
            button.addListener(p_inputListener);
        }
        clickListener = createClickListener();
        button.addListener(clickListener);
        if (p_disabled) {
            disable();
        }
    }

    private void initDrawables(String p_entityName, String p_upImage, String p_downImage, String p_disabledImage, float p_x, float p_y, float p_width, float p_height, boolean p_disabled,
                               EventListener p_inputListener) {
        ImageButtonStyle buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = defaultSkin.getDrawable(p_upImage);
        buttonStyle.imageDown = defaultSkin.getDrawable(p_downImage);
        buttonStyle.imageDisabled = defaultSkin.getDrawable(p_disabledImage);
        button = new ImageButton(buttonStyle);
        setActor(button);
        setBounds(p_x, p_y, p_width, p_height);
        button.setName(p_entityName);
        if (p_inputListener != null) {
            button.addListener(p_inputListener);
        }
        clickListener = createClickListener();
        button.addListener(clickListener);
        if (p_disabled) {
            disable();
        }
    }

    /**
     * Region indices pick entries of the atlas region array in load order; an index outside that
     * array makes the libGDX Array throw.
     */
    private void initRegions(String p_entityName, int p_upRegion, int p_downRegion, int p_disabledRegion, float p_x, float p_y, float p_width, float p_height, boolean p_disabled,
                             EventListener p_inputListener) {
        ImageButtonStyle buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_upRegion));
        buttonStyle.imageDown = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_downRegion));
        buttonStyle.imageDisabled = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_disabledRegion));
        button = new ImageButton(buttonStyle);
        setActor(button);
        setBounds(p_x, p_y, p_width, p_height);
        button.setName(p_entityName);
        if (p_inputListener != null) {
            button.addListener(p_inputListener);
        }
        clickListener = createClickListener();
        button.addListener(clickListener);
        if (p_disabled) {
            disable();
        }
    }

    private void initRegionsScaled(String p_entityName, int p_upRegion, int p_downRegion, int p_disabledRegion, float p_x, float p_y, boolean p_disabled, EventListener p_inputListener) {
        ImageButtonStyle buttonStyle = new ImageButtonStyle();
        buttonStyle.imageUp = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_upRegion));
        buttonStyle.imageDown = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_downRegion));
        buttonStyle.imageDisabled = new TextureRegionDrawable(defaultSkin.getAtlas().getRegions().get(p_disabledRegion));

        button = new ImageButton(buttonStyle);
        // Scaling.none draws each region at its own pixel size instead of fitting it to the
        // button's bounds.
        button.getImage().setScaling(Scaling.none);
        setActor(button);
        setBounds(p_x, p_y, button.getWidth(), button.getHeight());
        button.setName(p_entityName);
        if (p_inputListener != null) {
            button.addListener(p_inputListener);
        }
        clickListener = createClickListener();
        button.addListener(clickListener);
        if (p_disabled) {
            disable();
        }
    }

    /**
     * Restores touch input, clears the disabled flag and shows the up image, so the sound listener
     * receives touches again.
     */
    public void enable() {
        button.setTouchable(Touchable.enabled);
        button.setDisabled(false);
        ImageButtonStyle buttonStyle = button.getStyle();

        button.getImage().setDrawable(buttonStyle.imageUp);
    }

    public void setBackground(String p_skin, String p_background) {
        Skin skin = SkinManager.getInstance().getSkin(p_skin);
        button.setBackground(skin.getDrawable(p_background));
    }

    /**
     * While untouchable, no listener on the button gets touches, including the sound listener; the
     * disabled image is shown at once.
     */
    public void disable() {
        button.setTouchable(Touchable.disabled);
        button.setDisabled(true);
        ImageButtonStyle buttonStyle = button.getStyle();
        button.getImage().setDrawable(buttonStyle.imageDisabled);
    }

    /**
     * Sets "btnPlusGray" as the up, down and disabled image, so the button looks the same in every
     * state. Touchability is left as it was.
     */
    public void setPlusStyle(String p_plusup, String p_plusdown, String p_plusdisabled) {
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();

        imageButtonStyle.imageUp = defaultSkin.getDrawable("btnPlusGray");
        imageButtonStyle.imageDown = defaultSkin.getDrawable("btnPlusGray");
        imageButtonStyle.imageDisabled = defaultSkin.getDrawable("btnPlusGray");
        button.setStyle(imageButtonStyle);
    }

    /**
     * Replaces the whole style with the three named drawables and restores touch input. The
     * disabled flag that disable() set is left unchanged.
     */
    public void applyEnabledStyle(String p_plusup, String p_plusdown, String p_plusdisabled) {
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();

        imageButtonStyle.imageUp = defaultSkin.getDrawable(p_plusup);
        imageButtonStyle.imageDown = defaultSkin.getDrawable(p_plusdown);
        imageButtonStyle.imageDisabled = defaultSkin.getDrawable(p_plusdisabled);
        button.setStyle(imageButtonStyle);
        button.setTouchable(Touchable.enabled);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Calls touchDown directly on the button's second listener, but only if that listener is an
     * InputListener. It passes a new event of the given type, the x and y fields, pointer 0 and
     * button 0. The event is not routed through the stage and has no target.
     */
    public void fireEvent(InputEvent.Type p_type) {
        if (button.getListeners().size > 1 && button.getListeners().get(1) instanceof InputListener) {
            InputListener listener = (InputListener) button.getListeners().get(1);
            InputEvent event = new InputEvent();
            event.setType(p_type);
            listener.touchDown(event, x, y, 0, 0);
        }
    }

    public Image getImage() {
        return button.getImage();
    }

    /**
     * Changes only the disabled flag, unlike disable(), so touchability and the shown image stay
     * as they are.
     */
    public void setDisabled(boolean p_disabled) {
        button.setDisabled(p_disabled);
    }

    /**
     * Returning true from touchDown claims the touch, so scene2d also routes the matching touchUp
     * here. The sound plays on press, not on release.
     */
    InputListener createClickListener()
    {
        return  new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // play the click sound
                SoundManager.getInstance().playTrack("ui/button_click.mp3");
                System.out.println("Click Sound");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        };
    }

    /**
     * Detaches only the sound listener; the caller's listener stays, and any listeners after it
     * move down one index.
     */
    public void removeClickListener()
    {
        button.removeListener(clickListener);
    }

    /**
     * Turns on scene2d debug outlines for the button's layout.
     */
    @Override
    public void debug(){
        button.debug();
    }
}
