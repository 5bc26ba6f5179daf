/*
 * Shows a full-screen popup on its own stage that presents one character, with a background
 * effect, the character's animated unit, a row of stars, its name and an optional element icon.
 * loadAssets registers the font and common atlas under the skin names that buildUi then looks up,
 * so the constructors call it first. Callers can later replace the stars with setStarCount, change
 * the name label with setName, or add the soul-stone message with showSoulStoneInfo. The OK button
 * and the back key both run close, which disposes the unit and destroys the stage, and then notify
 * the optional OnCloseListener.
 */
package com.talsano.mysticheroes.google.arena;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitSlot;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class CharacterDetailPopup {

	/**
	 * Called after close has already destroyed the stage, so the receiver sees the popup torn
	 * down.
	 */
	public interface OnCloseListener {
		public abstract void onClose();
	}
	
	protected OnCloseListener listener;
	public void setListener(OnCloseListener listener) {
		this.listener = listener;
	}

	/**
	 * spine's Y position anchors the stars and the labels; container owns every actor on the
	 * popup's stage.
	 */
	UnitWidget spine;
	/**
	 * starCount is how many "starN" actors exist now, which setStarCount needs to remove them by
	 * name.
	 */
	int starCount, starStartX;
	UiContainer container;
	LabelActor nameLabel;
	
	int charIdx;
	/**
	 * Used once by buildUi and then reset to 0, so it only affects the first layout.
	 */
	private int pendingGrade = 0;
	
	public CharacterDetailPopup(int charIdx) {
		this.charIdx = charIdx;
		loadAssets();
		buildUi();
	}

	/** Shows the given star count instead of the character's grade when it is positive. **/
	public CharacterDetailPopup(int charIdx, int pendingStarCount) {
		this.charIdx = charIdx;
		this.pendingGrade = pendingStarCount;
		loadAssets();
		buildUi();
	}
	
	/**
	 * The first call adds a label 170 below the unit; later calls, or calls after
	 * showSoulStoneInfo, only replace the text of that stored label.
	 */
	public void setName(String name) {
		if (nameLabel != null) {
			nameLabel.setText(name);
		} else {
			nameLabel = new LabelActor("name", container, name, "skinFont", "font_24_border", Color.WHITE, 640, (int) (spine.getY() - 170), Align.center);
			container.addActor(nameLabel);
		}		
	}	
	
	public void setStarCount(int newStarCount) {
		// Remove previous stars
		for (int index = 0; index < starCount; index += 1) {
			container.getMEntity("star" + index).getActor().remove();
		}
		
		starCount = newStarCount;
		// With 3 stars this gives 600, and the stars land at x 600, 637 and 674; with 0 stars
		// nothing is drawn.
		starStartX = 640 - ((starCount - 1) * 20);
		// Add stars
		for(int index = 0; index < starCount; index++){
			SkinImage star = new SkinImage("star" + index, container, "Atlas_Common", "icon_star_big", starStartX + (index * 37), (int)(spine.getY() + spine.getHeroId() + 150), Align.center);
			container.addActor(star);
		}		
	}	
	
	/**
	 * The font is registered only when it loads; the atlas is registered as "Atlas_Common" for
	 * every image and button built below.
	 */
	public void loadAssets() {
		SkinManager skinMgr = SkinManager.getInstance();
		
		BitmapFont font = AssetLoadManager.getSizedShadowFont(24, "GodoM", 2, 2, Color.BLACK);
		if(font != null) skinMgr.addResource("skinFont", "font_24_border", font);
		
		TextureAtlas atlas = AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas");
		skinMgr.addSkinWithAtlas("Atlas_Common", atlas);
	}
	
	public void buildUi() {		
		Viewport vp = MainGame.getInstance().createViewport();		
		Stage stage = new Stage(vp);
		// close destroys the stage by this same name, so the two strings must match.
		StageManager.pushStage(stage, "MCharacterOpen");
		
		container = new UiContainer(stage, "mainContainer");
		container.setBounds(0, 0, 1280, 730);
		
		SkinImage _char = new SkinImage("blackbg", container, "Atlas_Common", "black90", 0, 0);
		_char.setSafeSize(1280, 730);
		container.addActor(_char);
		int effectIdx = 404;
		// Characters of grade 3 or more get a different effect index.
		if(ChtDataManager.getCharacterGrade(charIdx) >= 3) effectIdx = 409;
		
		UnitWidget effect = new UnitWidget("spineEffect", container, effectIdx, 640, 320);
		container.addActor(effect);
		effect.showAnimation("attack", false);
		// When the one-shot attack finishes, the listener switches the effect to a looping walk.
		effect.setPalette(new CompletionListener() {			
			@Override
			public void onComplete() {
				effect.showAnimation("walk", true);
			}
		});
				
		int spineIdx = ChtDataManager.getChtData(charIdx, 2);		
		spine = new UnitWidget("spine", container, spineIdx, 640, (int)effect.getY() - 60, 2, 1, true,
				false);
		container.addActor(spine);
		
		// A positive pending star count from the second constructor overrides the stored grade for
		// this layout.
		starCount = ChtDataManager.getCharacterGrade(charIdx);
		if(pendingGrade > 0) {
			starCount = pendingGrade;
			pendingGrade = 0;
		}
		int charProperty = ChtDataManager.getCharacterProperty(charIdx);
		String charName = ChtDataManager.getCharacterName(charIdx);
		
		System.out.println("charIdx :: " + charIdx);
		starStartX = 640 - ((starCount - 1) * 20);
		for(int index = 0; index < starCount; index++){
			SkinImage star = new SkinImage("star" + index, container, "Atlas_Common", "icon_star_big", starStartX + (index * 37), (int)(spine.getY() + spine.getHeroId() + 150), Align.center);
			container.addActor(star);
		}
		
		LabelActor name = new LabelActor("name", container, charName, "skinFont", "font_24_border", Color.WHITE, 640, (int) (spine.getY() - 100), Align.center);
		container.addActor(name);
		// A property of 1, 2 or 3 selects the first, second or third icon; 0 adds no icon.
		String[] property_icon = {"icon_Element_Water", "icon_Element_Nature", "icon_Element_Fire"};
		
		if(charProperty != 0){
			// Right-aligned at the label's left side, 20 px away, so it sits just before the name.
			SkinImage property = new SkinImage("property", container, "Atlas_Common", property_icon[charProperty-1], (int)(name.getX()-(name.getWidth()/2)-20), (int)name.getY()+10, Align.right);
			container.addActor(property);
		}
		
		TextButtonWidget button = new TextButtonWidget(TextStore.getWord(10018), "btnOK", container, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click",
				"style1_button12_c1", "font_22_border", 539, 30, 170, 55, false, new ClickListener() {
					
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// close runs before the listener, so the listener never sees a live stage.
				close();
				if(listener != null) listener.onClose();
			}
		});
		container.addActor(button);
		
		// The back key does the same as the OK button.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			
			@Override
			public void execute() {
				close();
				if(listener != null) listener.onClose();
			}
		});
	}
	
	public void showSoulStoneInfo() {
		int charGrade = ChtDataManager.getCharacterGrade(charIdx);
		// Grade 5 is reported as 4 in the message.
		if(charGrade == 5) charGrade = 4;
		int soulStone = ChtDataManager.getAlreadyCharacterSoulStone(charIdx);
		
		// Stored in nameLabel, so a later setName overwrites this message text.
		nameLabel = new LabelActor("name", container, "이미 해당 영웅을 소지하고 있습니다. " + charGrade + "성 영웅 영혼석 " + soulStone + "개로 환원됩니다.\n영혼석은 영웅 진화, 강화에도 사용됩니다.", "skinFont", "font_24_border", Color.WHITE, 640, (int) (((UnitSlot)container.getMEntity("spine")).getY() - 170), Align.center);
		container.addActor(nameLabel);
	}
	
	/**
	 * Not guarded, so calling it twice disposes the unit again and destroys the stage by name a
	 * second time.
	 */
	public void close() {
		spine.dispose();
		StageManager.destroyStageNamed("MCharacterOpen");		
	}
	
}
