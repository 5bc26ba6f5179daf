/*
 * Wraps one static libGDX AssetManager shared by every method, and turns short relative names into
 * asset keys by prepending FileUtils.getBasePath() and sometimes a folder such as "sound/" or
 * "font/". Some methods only queue assets and set the loading flag. After those, the game must
 * call updateLoading repeatedly to advance the queue and fire the one-shot progress and completion
 * listeners. Other methods call finishLoading and return the asset at once. TrueType fonts are
 * generated by FreeType under keys ending in ".ttf", so a key encodes size and style rather than
 * naming a real file. reset must run first because it creates the manager, and registerLoaders
 * follows it to install resolver-bound loaders.
 */
package com.talsano.mysticheroes.google.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.PixmapLoader;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonRegionLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.UBJsonReader;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.achievement2.FontManager;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.util.FileUtils;
import com.talsano.mysticheroes.google.util.Logger;

public class AssetLoadManager {
    /**
     * Created only by reset, and most methods dereference it without a null check, so calling them
     * before reset throws NullPointerException.
     */
    private static AssetManager manager;
    /**
     * One-shot: updateLoading calls it once when the queue finishes and then sets it to null, so
     * it must be set again for each batch.
     */
    private static CompletionListener completionListener;
    /**
     * Also one-shot: updateLoading clears it after sending 100.
     */
    private static ProgressListener progressListener;
    /**
     * Base name of the font file used by the loadDefault* methods and loadBorderShadowFont; the
     * file is looked up as font/<fontName>.ttf.
     */
    private static String fontName = "SourceHanSans-Bold_All";


    /**
     * Set by most load methods and cleared only by updateLoading or reset, so after a blocking
     * load it stays true until updateLoading next runs.
     */
    private static boolean loading = false;
    /**
     * Read by getFileResolver when a loader is built, so a change affects only loaders created
     * after it.
     */
    public static boolean useInternalResolver = true;
    /**
     * Counts font requests per size and style for the getSized* methods.
     */
    static HitCounter hitCounter = new HitCounter();

    /**
     * Replaces the manager with a fresh AssetManager that has only its default loaders, and
     * restores the internal resolver; registerLoaders must run again afterwards to use the
     * configured resolver.
     */
    public static void reset() {
        loading = false;
        useInternalResolver = true;
        if (manager != null) {
            manager = null;
        }
        manager = new AssetManager();
    }

    public static void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * Queues the atlas only when it is not yet loaded; it becomes usable after later updateLoading
     * or finishLoading calls.
     */
    public static void loadTextureAtlasAsync(String path) {
        path = FileUtils.getBasePath() + path;
        if (!manager.isLoaded(path)) {
            loading = true;
            manager.load(path, TextureAtlas.class);
        }
    }

    /**
     * finishLoading drains the whole queue, so this blocks until every pending asset has loaded,
     * not just this atlas.
     */
    public static void loadTextureAtlas(String path) {
        path = FileUtils.getBasePath() + path;
        loading = true;
        manager.load(path, TextureAtlas.class);
        manager.finishLoading();
    }

    /**
     * Loads the atlas synchronously when it is missing, so the returned value is always a loaded
     * atlas. For the two listed paths it also logs whether the atlas was already resident; the
     * comparison uses the path before the base path is added.
     */
    public static TextureAtlas getTextureAtlas(String path) {
        boolean test = false;
        if (path.equals("binary/S151/S151.atlas") || path.equals("binary/S334/S334.atlas")) {
            test = true;
        }

        path = FileUtils.getBasePath() + path;
        if (!manager.isLoaded(path)) {
            if(test)Logger.log(">> (x) AssetLoadManager.getTextureAtlas   not loaded  path=" + path);
            loading = true;
            manager.load(path, TextureAtlas.class);
            manager.finishLoading();
        }else{
            if(test)Logger.log(">> (o) AssetLoadManager.getTextureAtlas   loaded  path=" + path);
        }
        return manager.get(path);
    }

    public static void unloadTextureAtlas(String path) {
        path = FileUtils.getBasePath() + path;
        if (manager.isLoaded(path)) {
            manager.unload(path);
        }
    }

    /**
     * The path is used as the key exactly as given, so it must already include the base path.
     */
    public static void unloadAsset(String path) {
        manager.unload(path);
    }

    /**
     * The atlas must already be loaded, because AssetManager.get throws for an asset that is not
     * loaded.
     */
    public static AtlasRegions getAtlasWrapper(String path) {
        path = FileUtils.getBasePath() + path;
        return new AtlasRegions(manager.get(path, TextureAtlas.class));
    }

    /**
     * Synchronous counterpart of getAtlasWrapper: loads the atlas if it is missing, then passes it
     * to a new AtlasRegions through setAtlas.
     */
    public static AtlasRegions loadAtlasWrapper(String path) {
        path = FileUtils.getBasePath() + path;
        AtlasRegions rs = new AtlasRegions();
        if (!manager.isLoaded(path)) {
            manager.load(path, TextureAtlas.class);
            manager.finishLoading();
        }
        rs.setAtlas(manager.get(path));
        return rs;
    }

    /**
     * Only queues the texture. There is no isLoaded check, so a repeated call raises
     * AssetManager's reference count for the key.
     */
    public static void loadTexture(String path) {
        path = FileUtils.getBasePath() + path;
        loading = true;
        manager.load(path, Texture.class);
    }

    /**
     * The atlas must already be loaded; the return type is inferred from the assignment.
     */
    public static TextureAtlas getAtlas(String path) {
        path = FileUtils.getBasePath() + path;
        return manager.get(path);
    }

    /**
     * Replaces the suffix-less BitmapFont loader with one bound to the current resolver, then
     * queues font/<name>.fnt. The ".ttf" suffix loader set by the TrueType methods is separate and
     * unaffected.
     */
    public static void loadBitmapFont(String name) {
        loading = true;
        manager.setLoader(BitmapFont.class, new BitmapFontLoader(getFileResolver()));
        manager.load(FileUtils.getBasePath() + "font/" + name + ".fnt", BitmapFont.class);
    }

    /**
     * The font must have finished loading through updateLoading or finishLoading before this is
     * called.
     */
    public static BitmapFont getBitmapFont(String name) {
        return manager.get(FileUtils.getBasePath() + "font/" + name + ".fnt");
    }

    /**
     * Builds the same loader and key as loadBitmapFont.
     */
    public static void loadBitmapFontAlt(String name) {
        loading = true;
        manager.setLoader(BitmapFont.class, new BitmapFontLoader(getFileResolver()));
        manager.load(FileUtils.getBasePath() + "font/" + name + ".fnt", BitmapFont.class);
    }

    public static BitmapFont getBitmapFontAlt(String name) {
        return manager.get(FileUtils.getBasePath() + "font/" + name + ".fnt");
    }

    /**
     * Queues a FreeType font under the key name+size+".ttf"; for example, size 24 and name "abc"
     * give "abc24.ttf". The ".ttf" suffix routes the key to FreetypeFontLoader, which reads the
     * real file named in fontFileName. The font is usable only after the queue has been processed.
     */
    public static void loadTrueTypeFont(int size, String name) {
        String key = name + size + ".ttf";
        if (!manager.isLoaded(key)) {
            loading = true;
            // Both loaders are recreated on each call, so they use whichever resolver
            // useInternalResolver selects at that moment.
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(getFileResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(getFileResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = FileUtils.getBasePath() + "font/" + name + ".ttf";
            parameter.fontParameters.kerning = false;
            // Incremental mode makes FreeType render each glyph when it is first needed instead of
            // all at once.
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.size = size;
            manager.load(key, BitmapFont.class, parameter);
        }
    }

    /**
     * Same as loadTrueTypeFont but with an outline; the "_border" suffix keeps this key apart from
     * the plain font of the same size.
     */
    public static void loadBorderTrueTypeFont(int size, String name, int borderWidth, Color borderColor) {
        String key = name + size + "_border.ttf";
        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(getFileResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(getFileResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = FileUtils.getBasePath() + "font/" + name + ".ttf";
            parameter.fontParameters.borderWidth = borderWidth;
            parameter.fontParameters.borderColor = borderColor;
            parameter.fontParameters.borderGamma = 1;
            parameter.fontParameters.borderStraight = true;
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.size = size;
            manager.load(key, BitmapFont.class, parameter);
        }
    }

    /**
     * Shadowed variant of loadTrueTypeFont, keyed name+size+"_shadow.ttf".
     */
    public static void loadShadowTrueTypeFont(int size, String name, int shadowOffsetX, int shadowOffsetY,
                                              Color shadowColor) {
        String key = name + size + "_shadow.ttf";
        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(getFileResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(getFileResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = FileUtils.getBasePath() + "font/" + name + ".ttf";
            parameter.fontParameters.shadowOffsetX = shadowOffsetX;
            parameter.fontParameters.shadowOffsetY = shadowOffsetY;
            parameter.fontParameters.shadowColor = shadowColor;
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.size = size;
            manager.load(key, BitmapFont.class, parameter);
        }
    }

    /**
     * Returns the plain default font for a size, loading it synchronously under "font_<size>.ttf";
     * for example, 32 gives "font_32.ttf". The file always comes from fontName through an internal
     * resolver, whatever useInternalResolver says. On first load the font is also registered with
     * SkinManager under the same key.
     */
    public static BitmapFont loadDefaultFont(int size, String name) {
        size = normalizeSize(size);
        String key = "font_" + size + ".ttf";
        name = fontName;
        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(new InternalFileHandleResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = "font/" + name + ".ttf";
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;

            parameter.fontParameters.size = size;
            parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
            // An empty character set combined with incremental mode means no glyphs are
            // pre-rendered; each glyph is added when first drawn.
            parameter.fontParameters.characters = "";
            manager.load(key, BitmapFont.class, parameter);
            // finishLoading also completes every other queued asset before the font is returned.
            manager.finishLoading();

            SkinManager.getInstance().addFont(key, manager.get(key));
        }
        return manager.get(key);
    }

    /**
     * Border counterpart of loadDefaultFont, keyed "font_<size>_border.ttf". The width and color
     * take effect only on the first load of a size; later calls return the cached font unchanged.
     */
    public static BitmapFont loadDefaultBorderFont(int size, String name, int borderWidth, Color borderColor) {
        size = normalizeBorderSize(size);
        name = fontName;
        String key = "font_" + size + "_border.ttf";
        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(new InternalFileHandleResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = "font/" + name + ".ttf";
            parameter.fontParameters.borderWidth = borderWidth;
            parameter.fontParameters.borderColor = borderColor;
            parameter.fontParameters.borderGamma = 1;
            parameter.fontParameters.borderStraight = true;
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.size = size;
            parameter.fontParameters.characters = "";
            manager.load(key, BitmapFont.class, parameter);
            manager.finishLoading();
        }
        return manager.get(key);
    }

    /**
     * Shadow counterpart of loadDefaultFont, keyed "font_<size>_shadow.ttf"; offsets and color
     * apply only on the first load of a size. It records the size in hitCounter when it generates
     * a font, so a missing size requested through getSizedShadowFont is counted twice.
     */
    public static BitmapFont loadDefaultShadowFont(int size, String name, int shadowOffsetX, int shadowOffsetY, Color shadowColor) {
        size = normalizeShadowSize(size);
        name = fontName;
        String key = "font_" + size + "_shadow.ttf";

        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(new InternalFileHandleResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = "font/" + name + ".ttf";
            parameter.fontParameters.shadowOffsetX = shadowOffsetX;
            parameter.fontParameters.shadowOffsetY = shadowOffsetY;
            parameter.fontParameters.shadowColor = shadowColor;
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.size = size;
            parameter.fontParameters.characters = "";
            manager.load(key, BitmapFont.class, parameter);
            manager.finishLoading();

            hitCounter.recordShadow(size);
        }
        return manager.get(key);
    }

    // Font sizes are currently used as given.
    static int normalizeSize(int size) {
        return size;
    }

    /**
     * Identity mapping like normalizeSize; changing it changes which "_border" key a size maps to.
     */
    static int normalizeBorderSize(int size) {
        return size;
    }

    /**
     * Identity mapping; changing it changes which "_shadow" key a size maps to.
     */
    static int normalizeShadowSize(int size) {
        return size;
    }

    /**
     * Loads synchronously a font with both outline and shadow, keyed
     * "font_<size>_border_shadow.ttf". The style arguments take effect only when the key is first
     * loaded.
     */
    public static BitmapFont loadBorderShadowFont(int size, String name, int borderWidth, Color borderColor,
                                                  int shadowOffsetX, int shadowOffsetY, Color shadowColor) {
        String key = "font_" + size + "_border_shadow.ttf";
        name = fontName;
        if (!manager.isLoaded(key)) {
            loading = true;
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));
            manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(new InternalFileHandleResolver()));
            FreetypeFontLoader.FreeTypeFontLoaderParameter parameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            parameter.fontFileName = FileUtils.getBasePath() + "font/" + name + ".ttf";
            parameter.fontParameters.borderWidth = borderWidth;
            parameter.fontParameters.borderColor = borderColor;
            parameter.fontParameters.borderGamma = 1;
            parameter.fontParameters.borderStraight = true;
            parameter.fontParameters.shadowOffsetX = shadowOffsetX;
            parameter.fontParameters.shadowOffsetY = shadowOffsetY;
            parameter.fontParameters.shadowColor = shadowColor;
            parameter.fontParameters.kerning = false;
            parameter.fontParameters.incremental = true;
            parameter.fontParameters.minFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.magFilter = Texture.TextureFilter.Linear;
            parameter.fontParameters.size = size;
            manager.load(key, BitmapFont.class, parameter);
            manager.finishLoading();
        }

        return manager.get(key);
    }

    /**
     * Returns the cached plain font for a size. If it is missing, the font is loaded only when
     * FontManager.hasNormalSize accepts the size; otherwise the result is null and callers must
     * handle that. The request is counted before the lookup, whether or not it succeeds.
     */
    public static BitmapFont getSizedFont(int size, String name) {
        String key = "font_" + size + ".ttf";
        hitCounter.recordPlain(size);
        hitCounter.reset();
        BitmapFont font = null;
        if (manager.isLoaded(key)) {
            font = manager.get(key);
        } else {
            if (FontManager.hasNormalSize(size)) {
                font = loadDefaultFont(size, "");
            }
        }

        return font;
    }

    /**
     * Same lookup as getSizedFont for the "_border" key; a font is loaded only if
     * FontManager.hasBorderSize accepts the size, otherwise the result is null.
     */
    public static BitmapFont getSizedBorderFont(int size, String name, int borderWidth, Color borderColor) {
        String key = "font_" + size + "_border.ttf";
        hitCounter.recordBorder(size);
        hitCounter.reset();

        BitmapFont font = null;
        if (manager.isLoaded(key)) {
            font = manager.get(key);
        } else {
            if (FontManager.hasBorderSize(size)) {
                font = loadDefaultBorderFont(size, "", borderWidth, borderColor);
            }
        }

        return font;
    }

    /**
     * Same lookup for the "_shadow" key, gated by FontManager.hasShadowSize; the result may be
     * null.
     */
    public static BitmapFont getSizedShadowFont(int size, String name, int shadowOffsetX, int shadowOffsetY, Color shadowColor) {
        String key = "font_" + size + "_shadow.ttf";
        hitCounter.recordShadow(size);
        hitCounter.reset();

        BitmapFont font = null;
        if (manager.isLoaded(key)) {
            font = manager.get(key);
        } else {
            if (FontManager.hasShadowSize(size)) {
                font = loadDefaultShadowFont(size, "", shadowOffsetX, shadowOffsetY, shadowColor);
            }
        }

        return font;
    }

    /**
     * Returns the cached font when its key is loaded; otherwise loads it synchronously through
     * loadBorderShadowFont.
     */
    public static BitmapFont getBorderShadowFont(int size, String name, int borderWidth, Color borderColor,
                                                 int shadowOffsetX, int shadowOffsetY, Color shadowColor) {
        String key = name + size + "_border_shadow.ttf";
        if (manager.isLoaded(key)) {
            return manager.get(key);
        }
        return loadBorderShadowFont(size, name, borderWidth, borderColor, shadowOffsetX, shadowOffsetY, shadowColor);
    }

    /**
     * Expects the key without ".ttf"; for example, "abc24" drops the font that
     * loadTrueTypeFont(24, "abc") stored.
     */
    public static void unloadFont(String name) {
        String key = name + ".ttf";
        if (manager.isLoaded(key)) {
            manager.unload(key);
        }
    }

    /**
     * Queues sound/<name>. getSound only adds the base path, so its argument must include the
     * "sound/" part.
     */
    public static void loadSound(String name) {
        loading = true;
        manager.load(FileUtils.getBasePath() + "sound/" + name, Sound.class);
    }

    /**
     * Queues every entry; an empty array still sets loading, which updateLoading clears on its
     * next call.
     */
    public static void loadSounds(String[] name) {
        loading = true;
        for (int i = 0; i < name.length; i++) {
            manager.load(FileUtils.getBasePath() + "sound/" + name[i], Sound.class);
        }
    }

    public static Sound getSound(String name) {
        return manager.get(FileUtils.getBasePath() + name);
    }

    public static void loadMusic(String name) {
        loading = true;
        manager.load(FileUtils.getBasePath() + "sound/" + name, Music.class);
    }

    /**
     * Blocks until this music and every other queued asset have finished loading.
     */
    public static void loadMusicAndWait(String name) {
        manager.load(FileUtils.getBasePath() + "sound/" + name, Music.class);
        manager.finishLoading();
    }

    /**
     * Same queuing pattern as loadSounds, for Music.
     */
    public static void loadMusics(String[] name) {
        loading = true;
        for (int i = 0; i < name.length; i++) {
            manager.load(FileUtils.getBasePath() + "sound/" + name[i], Music.class);
        }
    }

    /**
     * Takes parallel arrays: type[i] == 1 queues name[i] as Music, 0 queues it as Sound, and any
     * other value skips it. type must be at least as long as name.
     */
    public static void loadAudio(String[] name, int[] type) {
        loading = true;
        for (int i = 0; i < name.length; i++) {
            if (type[i] == 1) {
                manager.load(FileUtils.getBasePath() + "sound/" + name[i], Music.class);
            }else if(type[i] == 0){
                manager.load(FileUtils.getBasePath() + "sound/" + name[i], Sound.class);
            }
        }
    }

    /**
     * Advances the queue by one update step and is meant to be called each frame while loading.
     * When update reports everything loaded, it sends progress 100 before firing completion and
     * then clears both listeners. Otherwise it reports a whole percent, truncated by the cast; for
     * example, 0.457 becomes 45.
     */
    public static void updateLoading() {
        if (manager.update()) {
            loading = false;
            if (progressListener != null) {
                progressListener.onProgress(100);
                progressListener = null;
            }

            if (completionListener != null) {
                completionListener.onComplete();
                completionListener = null;
            }
        } else {
            if (progressListener != null) {
                progressListener.onProgress((int) (manager.getProgress() * 100));
            }

            loading = true;
        }
    }

    /**
     * Blocks without touching loading or the listeners, so updateLoading must still run to fire
     * them.
     */
    public static void finishLoading() {
        manager.finishLoading();
    }

    /**
     * Takes the full key, which for assets loaded here means the base path plus the relative path.
     */
    public static void unloadIfLoaded(String assetDescriptor) {
        if (manager.isLoaded(assetDescriptor)) {
            manager.unload(assetDescriptor);
        }
    }

    /**
     * Unloads every asset but keeps the manager and its loaders; does nothing before reset has
     * created a manager.
     */
    public static void clearAll() {
        if (manager != null) {
            manager.clear();
        }
    }

    /**
     * Takes the full stored key, not a relative path.
     */
    public static boolean isAssetLoaded(String key) {
        return manager.isLoaded(key);
    }

    /**
     * Returns internal when useInternalResolver is set. Otherwise it returns local, except when
     * GameConfig.useLocalData is true and debugEnabled is false, which selects external.
     */
    private static FileHandleResolver getFileResolver() {
        return useInternalResolver ? new InternalFileHandleResolver() :
                GameConfig.useLocalData ? GameConfig.debugEnabled ?
                        new LocalFileHandleResolver() : new ExternalFileHandleResolver() : new LocalFileHandleResolver();
    }

    /**
     * Binds each standard loader, including the Model loaders chosen by the .g3dj, .g3db and .obj
     * suffixes, to one resolver taken at call time. The manager must exist, and BitmapFont loaders
     * are left to the font methods.
     */
    public static void registerLoaders() {
        FileHandleResolver resolver = getFileResolver();
        manager.setLoader(Music.class, new MusicLoader(resolver));
        manager.setLoader(Pixmap.class, new PixmapLoader(resolver));
        manager.setLoader(Sound.class, new SoundLoader(resolver));
        manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
        manager.setLoader(Texture.class, new TextureLoader(resolver));
        manager.setLoader(Skin.class, new SkinLoader(resolver));
        manager.setLoader(ParticleEffect.class, new ParticleEffectLoader(resolver));
        manager.setLoader(com.badlogic.gdx.graphics.g3d.particles.ParticleEffect.class, new com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader(resolver));
        manager.setLoader(PolygonRegion.class, new PolygonRegionLoader(resolver));
        manager.setLoader(I18NBundle.class, new I18NBundleLoader(resolver));
        manager.setLoader(Model.class, ".g3dj", new G3dModelLoader(new JsonReader(), resolver));
        manager.setLoader(Model.class, ".g3db", new G3dModelLoader(new UBJsonReader(), resolver));
        manager.setLoader(Model.class, ".obj", new ObjLoader(resolver));
        System.out.println("end AssetLoadManager setLoaders");
    }

    /**
     * Receives a value from 0 to 100 from updateLoading.
     */
    public static interface ProgressListener {
        public void onProgress(int progress);
    }

    /**
     * Called once when updateLoading sees the queue finished.
     */
    public static interface CompletionListener {
        public void onComplete();
    }
}
