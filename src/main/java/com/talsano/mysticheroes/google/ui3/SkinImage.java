/*
 * Wraps a scene2d Image as a UiEntity that is attached to a Stage or a parent UiEntity. The image
 * can be built from an atlas region chosen by index or name, from a skin drawable key, or from an
 * image file. Every constructor except the two file-path ones resolves defaultSkin from
 * SkinManager, stores align when given, then calls one init helper that creates the Image, sizes
 * and positions it and registers it through setActor. Most helpers install a draw override that
 * reads the mutable shader, clip and flip fields at draw time, so setters take effect on the next
 * frame. Several helpers fall back to the "no_image" drawable of the "Atlas_Common" skin when a
 * region or drawable is missing.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.talsano.mysticheroes.google.util.FileUtils;

public class SkinImage extends UiEntity {
    private Image image;
    private String drawableName;
    /**
     * Scissor rectangle in framebuffer pixels with a bottom-left origin, as glScissor takes it;
     * clipping is on only while both width and height are above zero, so the default zeros leave
     * it off.
     */
    int clipX, clipY, clipWidth, clipHeight;
    /**
     * Read only by the draw override built in initFromRegion; the other helpers ignore the flip
     * flags.
     */
    boolean flipX = false;
    boolean flipY = false;
    /**
     * Read at draw time, so setUseShader changes the next frame; images built by initWithShader
     * use their own captured copy instead.
     */
    boolean useShader = false;
    /**
     * Assigned only by the two file-path constructors; dispose frees it, since no atlas owns it.
     */
    private Texture fileTexture;

    /**
     * Action found by isActionFinished, kept across calls until it reports done.
     */
    TemporalAction cachedAction = null;


    /**
     * Constructors without an align argument position the image with whatever align value the
     * entity already holds.
     */
    public SkinImage(String uiName, Stage stage, String atlasKey, int regionIndex, float x, float y) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromRegion(regionIndex, x, y);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, int regionIndex, float x, float y, float width, float height) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromRegionSized(regionIndex, x, y, width, height);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, int regionIndex, float x, float y, float width, float height, int align) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        // align has to be assigned before the init call, because the helper passes it to
        // setPosition.
        this.align = align;
        initFromRegionSized(regionIndex, x, y, width, height);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, int regionIndex, float x, float y, int align) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        this.align = align;
        initFromRegion(regionIndex, x, y);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, String drawableKey) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromSkin(drawableKey);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, String drawableKey, float x, float y) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromSkinAt(drawableKey, x, y);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, String drawableKey, float x, float y, float width, float height) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromSkinSized(drawableKey, x, y, width, height);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, String drawableKey, float x, float y, float width, float height, int align) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        this.align = align;
        initFromSkinSized(drawableKey, x, y, width, height);
    }

    public SkinImage(String uiName, Stage stage, String atlasKey, String drawableKey, float x, float y, int align) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        this.align = align;
        initFromSkinAt(drawableKey, x, y);
    }


    public SkinImage(String uiName, Stage stage, String atlasKey, String regionKey, int regionIndex, float x, float y, boolean regionMode) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        initFromAtlas(regionKey, regionIndex, x, y);
    }


    /**
     * align is stored on the entity and also passed to initScaledImage, which positions the image
     * with the argument.
     */
    public SkinImage(String uiName, Stage stage, String atlasKey, String regionName, int x, int y, float scale, int align, boolean unused) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        this.align = align;
        initScaledImage(regionName, x, y, scale, align, unused);
    }

    // 부모 UiEntity 를 받는 생성자들
    public SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromRegion(regionIndex, x, y);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y, float width, float height) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromRegionSized(regionIndex, x, y, width, height);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex,
                     float x, float y, float width, float height, int align) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.align = align;
        initFromRegionSized(regionIndex, x, y, width, height);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y, int align) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.align = align;
        initFromRegion(regionIndex, x, y);
    }

    /**
     * The flip flags are stored before initFromRegion, so its draw override sees them from the
     * first frame; they apply only when the index is inside the atlas, since the placeholder path
     * never reads them.
     */
    public SkinImage(String uiName, UiEntity parent, String skinKey, int regionIndex, float x, float y, int zIndex, boolean flipX, boolean flipY) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.flipX = flipX;
        this.flipY = flipY;
        initFromRegion(regionIndex, x, y);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String drawableName) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromSkin(drawableName);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String drawableName, float x, float y) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromSkinAt(drawableName, x, y);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String drawableName, float x, float y, float width, float height) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromSkinSized(drawableName, x, y, width, height);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String drawableName, float x, float y, float width, float height, int align) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.align = align;
        initFromSkinSized(drawableName, x, y, width, height);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String drawableName, float x, float y, int align) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.align = align;
        initFromSkinAt(drawableName, x, y);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String regionKey, int regionIndex, float x, float y, boolean regionMode) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        initFromAtlas(regionKey, regionIndex, x, y);
    }

    public SkinImage(String uiName, UiEntity parent, String skinKey, String regionName, int x, int y, float scale, int align, boolean unused) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(skinKey);
        this.align = align;
        initScaledImage(regionName, x, y, scale, align, unused);
    }

    // 셰이더 사용 여부를 직접 지정하는 생성자
    public SkinImage(String uiName, UiEntity parent,
                     String atlasKey, String drawableName,
                     float x, float y, float width, float height,
                     int align, boolean useShader) {
        super(parent, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasKey);
        this.align = align;
        // Shader use is fixed here: initWithShader captures the flag, so setUseShader has no
        // effect on this image.
        initWithShader(drawableName, x, y, width, height, useShader);
    }

    public SkinImage(String uiName, Stage stage, String atlasName, String drawableName, float x, float y, float width, float height, int align, boolean useShader) {
        super(stage, uiName);
        defaultSkin = SkinManager.getInstance().getSkin(atlasName);
        this.align = align;
        initWithShader(drawableName, x, y, width, height, useShader);
    }

    public SkinImage(String uiName, UiEntity parent, String path, float x, float y) {
        super(parent, uiName);
        // Loads through FileUtils.resolveFile, unlike the sized file constructor, which reads an
        // internal file; the texture is kept in fileTexture so dispose can free it.
        image = new Image(fileTexture = new Texture(FileUtils.resolveFile(path))) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Per frame: switch to the shared shader if asked, save the batch color, enable
                // scissoring when a clip is set, then draw. Afterwards everything is undone, so
                // later actors draw with the batch's default shader, no scissor and the saved
                // color.
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        // Size stays the texture's pixel size, and the centered origin makes rotation and scale
        // pivot on the middle.
        image.setSize(image.getWidth(), image.getHeight());
        image.setPosition(x, y, align);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setActor(image);
    }

    public SkinImage(String uiName, UiEntity parent, String path, float x, float y, float width, float height) {
        super(parent, uiName);
        image = new Image(fileTexture = new Texture(Gdx.files.internal(path))) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        image.setSize(width, height);
        image.setPosition(x, y, align);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setActor(image);
    }

    public void setSkinDrawable(String atlasKey, String drawableKey) {
        // Only the drawable changes: defaultSkin keeps the constructor's skin and the actor size
        // is not touched here, so a drawable of another size is stretched to the current bounds.
        drawableName = drawableKey;
        image.setDrawable(SkinManager.getInstance().getSkin(atlasKey), drawableKey);
    }

    public String getDrawableName() {
        return drawableName;
    }

    public void setRegionByIndex(int idx) {
        // Unlike the init helpers, this does not check the index against the region count; the
        // region's pixel size becomes the image size, and drawableName is left unchanged.
        TextureRegion tr = defaultSkin
                .getAtlas()       // Skin 에서 TextureAtlas 가져오기
                .getRegions()     // TextureAtlas.getRegions() → Array<AtlasRegion>
                .get(idx);        // 해당 인덱스의 영역
        // 현재 Image 에 표시할 드로어블 교체
        image.setDrawable(new TextureRegionDrawable(tr));
        image.setSize(tr.getRegionWidth(), tr.getRegionHeight());
    }

    public void setOriginXY(float x, float y) {
        image.setOriginX(x);
        image.setOriginY(y);
    }

    public int getZIndex() {
        return image.getZIndex();
    }

    public void moveToFront() {
        // scene2d moves the image to the end of its parent's child list, so it draws over its
        // siblings; moveToBack puts it first, under them.
        image.setZIndex(Integer.MAX_VALUE);
    }

    public void moveToBack() {
        image.setZIndex(0);
    }

    @Override
    public float getX() {
        // These getters read the image rather than UiEntity's own fields, so they follow any
        // actions that move or resize it.
        return image.getX();
    }

    @Override
    public float getY() {
        return image.getY();
    }

    @Override
    public float getWidth() {
        return image.getWidth();
    }

    public float getScaleX() {

        return image.getScaleX();
    }

    public float getScaleY() {

        return image.getScaleY();
    }

    public float getScale() {

        // Only the X scale is returned; use the axis getters when X and Y are scaled apart.
        return image.getScaleX();
    }

    @Override
    public float getHeight() {
        return image.getHeight();
    }

    // 안전하게 setSize 정의
    public void setSafeSize(float w, float h) {
        // Does nothing once dispose has cleared image; GrowShrinkImage resizes through this on
        // each animation step.
        if (image != null) image.setSize(w, h);
    }

    public float getAlpha() {
        return image.getColor().a;
    }

    public void setAlpha(float _alpha) {
        // Clamps into 0..1 before writing, e.g. 1.4 becomes 1 and -0.2 becomes 0; it writes
        // through getActor, which is the image once an init helper has called setActor.
        float alpha;
        if ((_alpha < 0)) {
            alpha = 0;
        } else {
            alpha = _alpha;
        }
        if ((alpha > 1)) {
            alpha = 1;
        }
        getActor().getColor().a = alpha;
    }

    public void resetAlpha() {
        // Restores full opacity and keeps the current tint.
        image.setColor(image.getColor().r, image.getColor().g, image.getColor().b, 1);
    }

    public void setColorWithAlpha(Color color, float alpha) {
        image.setColor(color.r, color.g, color.b, alpha);
    }

    public void setOriginAlign(int align) {
        // The origin moves to the aligned point, then the current bottom-left coordinates are
        // re-applied as that aligned point, which shifts the image: a 100x50 image at (10, 20)
        // with Align.center ends with its bottom-left at (-40, -5).
        image.setOrigin(align);
        image.setPosition(image.getX(), image.getY(), align);
    }

    public void setClip(int x, int y, int w, int h) {
        // Coordinates are window pixels, not stage units; a zero width or height turns clipping
        // off again.
        clipX = x;
        clipY = y;
        clipWidth = w;
        clipHeight = h;
    }

    public void setUseShader(boolean use) {
        useShader = use;
    }

    private void initFromSkin(String drawableKey) {
        // Built straight from the skin at its natural size, with no missing-drawable fallback;
        // position and origin keep the Image defaults.
        drawableName = drawableKey;
        image = new Image(defaultSkin, drawableKey) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        image.setSize(image.getWidth(), image.getHeight());
        setActor(image);
    }

    private void initFromSkinAt(String drawableKey, float x, float y) {
        drawableName = drawableKey;
        // Probes the drawable first, so a missing key swaps in the common-skin placeholder before
        // the Image is built; drawableName still records the requested key.
        try {
            defaultSkin.getDrawable(drawableKey);
        } catch (Exception e) {
            defaultSkin = SkinManager.getInstance().getSkin("Atlas_Common");
            drawableKey = "no_image";
        }

        image = new Image(defaultSkin, drawableKey) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        // Size stays the drawable's natural size; the centered origin makes rotation and scaling
        // pivot on the middle.
        image.setSize(image.getWidth(), image.getHeight());
        image.setPosition(x, y, align);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setActor(image);
    }

    private void initFromSkinSized(String drawableKey, float x, float y, float width, float height) {
        drawableName = drawableKey;
        try {
            // A null skin takes the same fallback as a missing drawable; only GdxRuntimeException
            // is caught here, unlike the catch of any Exception in initFromSkinAt.
            if (defaultSkin != null)
                defaultSkin.getDrawable(drawableKey);
            else {
                defaultSkin = SkinManager.getInstance().getSkin("Atlas_Common");
                drawableKey = "no_image";
            }
        } catch (GdxRuntimeException e) {
            defaultSkin = SkinManager.getInstance().getSkin("Atlas_Common");
            drawableKey = "no_image";
        }
        image = new Image(defaultSkin, drawableKey) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        // Unlike initFromSkinAt, the origin is not centered, so it keeps the Image default.
        image.setSize(width, height);
        image.setPosition(x, y, align);
        setActor(image);
    }

    private void initWithShader(String drawableKey,
                                float x, float y,
                                float width, float height,
                                final boolean useShader) {
        drawableName = drawableKey;
        // 내부 클래스 안에서 함께 쓸 final copy
        final boolean shaderEnabled = useShader;

        image = new Image(defaultSkin, drawableName) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Reads the captured copy, not the useShader field, so the choice made at
                // construction holds for this image's lifetime.
                if (shaderEnabled) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };

        image.setSize(width, height);
        image.setPosition(x, y, align);
        setActor(image);
    }


    private void initScaledImage(String drawableKey, int x, int y, float scale, int align, boolean useShader) {
        drawableName = drawableKey;
        // A plain Image with no draw override, so clip, shader and flip settings do not apply to
        // it.
        image = new Image(defaultSkin, drawableKey);
        // Natural drawable size times scale, e.g. 200x100 at 0.5 gives 100x50.
        image.setSize(image.getWidth() * scale, image.getHeight() * scale);
        image.setPosition(x, y, align);
        setActor(image);
    }

    private void initFromRegion(int regionIndex, float x, float y) {
        // An index at or past the region count, e.g. 5 in a five-region atlas, shows the
        // placeholder at its preferred size; that path also skips the origin-size recording below.
        if (defaultSkin.getAtlas().getRegions().size <= regionIndex) {
            resetToPlaceholder();
            image.setSize(image.getPrefWidth(), image.getPrefHeight());
            image.setPosition(x, y, align);
        } else {
            final TextureAtlas.AtlasRegion region =
                    defaultSkin.getAtlas().getRegions().get(regionIndex);
            image = new Image(region) {
                @Override
                public void draw(Batch batch, float parentAlpha) {

                    if (useShader) {
                        batch.setShader(ShaderHolder.shader);
                    }
                    Color old = batch.getColor().cpy();
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                        Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                    }
                    if (flipX || flipY) {
                        // flip toggles the shared AtlasRegion itself, so the region is flipped
                        // only for this draw and flipped back right after; other users of the same
                        // region see it unflipped.
                        region.flip(flipX, flipY);
                    }
                    super.draw(batch, parentAlpha);
                    if (flipX || flipY) {
                        region.flip(flipX, flipY);
                    }
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                    }
                    batch.setColor(old);
                    batch.setShader(null);
                }
            };
            image.setSize(image.getWidth(), image.getHeight());
            image.setPosition(x, y, align);
            // Records the region's size as the entity's origin width and height; GrowShrinkImage
            // animates between zero and these values.
            setOriginWidth(image.getWidth());
            setOriginHeight(image.getHeight());
            image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            setActor(image);
        }
    }


    private void initFromRegionSized(int regionIndex, float x, float y, float width, float height) {
        // Same out-of-range rule as initFromRegion, but the placeholder takes the requested size;
        // neither branch records an origin size.
        if (defaultSkin.getAtlas().getRegions().size <= regionIndex) {
            resetToPlaceholder();
            image.setSize(width, height);
            image.setPosition(x, y, align);
        } else {

            image = new Image(defaultSkin.getAtlas().getRegions().get(regionIndex)) {
                @Override
                public void draw(Batch batch, float parentAlpha) {
                    if (useShader) {
                        batch.setShader(ShaderHolder.shader);
                    }
                    Color old = batch.getColor().cpy();
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                        Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                    }
                    super.draw(batch, parentAlpha);
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                    }
                    batch.setColor(old);
                    batch.setShader(null);
                }
            };
            image.setSize(width, height);
            image.setPosition(x, y, align);
            image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            setActor(image);
        }
    }

    private void initFromAtlas(String regionKey, int regionIndex, float x, float y) {
        // findRegion looks the region up by name and index; the image is sized to the entity's
        // inherited width and height fields, not to the region, while x and y come from the
        // arguments.
        image = new Image(defaultSkin.getAtlas().findRegion(regionKey, regionIndex)) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (useShader) {
                    batch.setShader(ShaderHolder.shader);
                }
                Color old = batch.getColor().cpy();
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                    Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                }
                super.draw(batch, parentAlpha);
                if (clipWidth > 0 && clipHeight > 0) {
                    Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                }
                batch.setColor(old);
                batch.setShader(null);
            }
        };
        image.setSize(width, height);
        image.setPosition(x, y, align);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        setActor(image);
    }

    public void fireTouchDown(InputEvent.Type eventType) {
        // Replays a touch on the first listener only, which must be an InputListener or the cast
        // throws; the entity's x and y fields are used as the touch point, and nothing happens
        // when there are no listeners.
        if (image.getListeners().size > 0) {
            InputListener listener = (InputListener) image.getListeners().get(0);
            InputEvent eventDown = new InputEvent();
            eventDown.setType(eventType);
            listener.touchDown(eventDown, x, y, 0, 0);
        }
    }

    public void playIntro(float posX, float posY) {
        // The three actions are added separately, so they run together for 0.5 seconds: rotation
        // from 0 to 1080 degrees and scale from 0 to 1 about the center, plus a move whose target
        // places the bottom-left corner.
        image.setOrigin(Align.center);
        image.setRotation(0f);
        RotateToAction rAction = new RotateToAction();
        rAction.setDuration(0.5f);
        rAction.setRotation(1080); // 3회전
        image.addAction(rAction);
        image.setScale(0);
        ScaleToAction sAction = new ScaleToAction();
        sAction.setDuration(0.5f);
        sAction.setScale(1f);
        image.addAction(sAction);
        MoveToAction mv = new MoveToAction();
        mv.setPosition(posX, posY);
        mv.setDuration(0.5f);
        image.addAction(mv);
    }

    public boolean isActionFinished(Class<?> actionClass) {
        if (cachedAction == null) {
            // Scans for the first action whose class equals actionClass exactly, so subclasses do
            // not match, and the match must be a TemporalAction or the cast throws.
            for (Action action : image.getActions()) {
                if (action.getClass() == actionClass) {
                    cachedAction = (TemporalAction) action;
                    break;
                }
            }
        }
        // With no match the action counts as finished. While an action is cached, later calls
        // check that one and ignore the argument; the cache is cleared once its time reaches its
        // duration, so the next call scans again.
        if (cachedAction == null) return true;
        if (cachedAction.getTime() >= cachedAction.getDuration()) {
            cachedAction = null;
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        // Order: detach from the parent, drop the actions and listeners, free the file texture if
        // this image was loaded from a path, then let UiEntity clean up.
        if (getActor() != null) {
            getActor().remove();
        }
        if (image != null) {
            image.clear();
            image = null;
        }
        if (fileTexture != null) {
            fileTexture.dispose();
            fileTexture = null;
        }
        super.dispose();
    }

    public void fadeIn(float duration) {
        // AlphaAction starts from the image's current alpha, so call setAlpha(0) first to fade in
        // from fully transparent.
        AlphaAction aIn = new AlphaAction();
        aIn.setDuration(duration);
        aIn.setAlpha(1f);
        image.addAction(aIn);
    }

    public void fadeOut(float duration) {
        AlphaAction aOut = new AlphaAction();
        aOut.setDuration(duration);
        aOut.setAlpha(0f);
        image.addAction(aOut);
    }

    public void pulseAlpha(float duration) {
        // Loops forever: aIn runs first and fades to 0.5, then aOut restores 1; each leg takes
        // duration, so one cycle lasts twice duration.
        AlphaAction aOut = new AlphaAction();
        aOut.setDuration(duration);
        aOut.setAlpha(1f);
        AlphaAction aIn = new AlphaAction();
        aIn.setDuration(duration);
        aIn.setAlpha(0.5f);
        SequenceAction seq = new SequenceAction(aIn, aOut);
        RepeatAction repeat = new RepeatAction();
        repeat.setCount(RepeatAction.FOREVER);
        repeat.setAction(seq);
        image.addAction(repeat);
    }

    public void pulseSize(float sizeBw, float sizeBh, float sizeFw, float sizeFh, float duration) {
        // Loops forever, sizing to the first pair and then to the second pair, one duration each,
        // starting from the current size.
        SizeToAction sIn = new SizeToAction();
        sIn.setSize(sizeBw, sizeBh);
        sIn.setDuration(duration);
        SizeToAction sOut = new SizeToAction();
        sOut.setSize(sizeFw, sizeFh);
        sOut.setDuration(duration);
        SequenceAction seq = new SequenceAction(sIn, sOut);
        RepeatAction repeat = new RepeatAction();
        repeat.setCount(RepeatAction.FOREVER);
        repeat.setAction(seq);
        image.addAction(repeat);
    }

    public void applyColors(Color from, Color to, float ratio) {
    }

    @Override
    public void debug() {
        image.debug();
    }

    public Image getImage() {
        return image;
    }

    public void resetToPlaceholder() {
        // Replaces defaultSkin as well, so later setRegionByIndex calls index the common atlas.
        defaultSkin = SkinManager.getInstance().getSkin("Atlas_Common");
        image = new Image(defaultSkin, "no_image") {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                {
                    if (useShader) {
                        batch.setShader(ShaderHolder.shader);
                    }
                    Color old = batch.getColor().cpy();
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                        Gdx.gl.glScissor(clipX, clipY, clipWidth, clipHeight);
                    }
                    super.draw(batch, parentAlpha);
                    if (clipWidth > 0 && clipHeight > 0) {
                        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                    }

                    batch.setColor(old);
                    batch.setShader(null);
                }
            }
        };
        // Uses the entity's inherited width, height, x and y fields; the init helpers that call
        // this then apply their own size and position.
        image.setSize(width, height);
        image.setPosition(x, y, align);
        setActor(image);
    }
}
