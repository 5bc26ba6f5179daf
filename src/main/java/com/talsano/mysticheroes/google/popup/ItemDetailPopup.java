/*
 * Builds and shows a modal libGDX scene2d popup that describes one item, optionally alongside a
 * second item for comparison. showItemDetail throws away any previous popup and its stage, creates
 * a fresh Stage registered with StageManager, and lays out a full-screen dimmed backdrop, a
 * centred content panel, a decorative border and a close button. buildItemInfoPanel fills the
 * panel along one of two paths: accessories get effect rows and a three-piece set line, while
 * other items get gem slots, option rows and three- and six-piece set lines. The close button and
 * the back key both call hide, which tears the popup down the same way. setDetailContext must be
 * called first, because the info panel reads the selected troop from that context.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.ItemDataManager;
import com.aw.item.Weapon2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.ITEM_SET;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.resource.TroopItemStore;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

public class ItemDetailPopup {

   /**
    * Same values as the 580 width and the non-accessory 600 height that showItemDetail and
    * buildItemInfoPanel write as literals.
    */
   static final int CONTENT_WIDTH = 580;
   static final int CONTENT_HEIGHT = 600;
   /**
    * Six display strings indexed by stat code, with an empty entry at index 0.
    */
   public static String[] statNames = new String[] { "", "\uacf5\uaca9\ub825", "\uadfc\uac70\ub9ac\ubc29\uc5b4\ub825",
         "\uba85\uc911", "\ud68c\ud53c", "\uc0dd\uba85\ub825" };
   /**
    * Twelve display strings indexed by code; entry 1 is empty and entries 8 to 11 hold identical
    * text.
    */
   public static String[] classRestrictions = new String[] { "\ud0f1\ucee4, \uc6cc\ub9ac\uc5b4 \uc804\uc6a9", "",
         "\uad81\uc218 \uc804\uc6a9", "\ub9c8\ubc95\uc0ac, \ud790\ub7ec \uc804\uc6a9", "\uc5b4\uc384\uc2e0 \uc804\uc6a9",
         "\ud0f1\ucee4 \uc804\uc6a9", "\ub9c8\ubc95\uc0ac, \ud790\ub7ec \uc804\uc6a9", "\uad81\uc218 \uc804\uc6a9",
         "\uacf5\ud1b5", "\uacf5\ud1b5", "\uacf5\ud1b5", "\uacf5\ud1b5" };
   /**
    * Twenty-one display strings indexed by ability code, with empty entries at indices 0, 1 and 3.
    */
   public static String[] abilityNames = new String[] { "", "", "\uacf5\uaca9\ub825", "", "\uadfc\uac70\ub9ac\ubc29\uc5b4\ub825",
         "\uc6d0\uac70\ub9ac\ubc29\uc5b4\ub825", "\uc0dd\uba85\ub825", "\ud06c\ub9ac\ud2f0\uceec\ud655\ub960",
         "\ud06c\ub9ac\ud2f0\uceec\ud30c\uc6cc", "\uacf5\uaca9\uc18d\ub3c4", "\uc774\ub3d9\uc18d\ub3c4", "\uc0ac\uc815\uac70\ub9ac", "\ud798",
         "\uc9c0\ub2a5", "\ubbfc\ucca9", "\ub79c\ub364\ub370\ubbf8\uc9c0", "\ubc29\uc5b4\ub825 \uad00\ud1b5", "\ubb3c\ub9ac\uc800\ud56d",
         "\ub9c8\ubc95\uc800\ud56d", "\uba85\uc911", "\ud68c\ud53c" };

   //  Stages
   Stage detailStage, subStage, tooltipStage, overlayStage, effectStage, dialogStage;
   //  Groups
   UiContainer rootGroup;
   //  Context
   TroopManagementScreen detailContext;

   //  Frames
   UnitWidget topFrame, middleFrame, bottomFrame;

   //  Item data
   Item currentItem;
   Item compareItem;

   //  Labels
   LabelActor titleLabel;
   private UiContainer popupGroup;

   /**
    * Starts at -1 before the first show and is reset to defaultMode (0) on every showItemDetail
    * call.
    */
   private int popupState = -1;
   private final int defaultMode = 0;

   //  State flags
   boolean equipping = false;

   /**
    * Twenty-four rows of four ints; rows 2, 3, 18 and 19 carry values in the last two columns, and
    * every other row has -1 there.
    */
   private int[][] slotLayoutTable = { { 2, 0, -1, -1 }, { 2, 1, -1, -1 }, { 4, 2, 15, 0 }, { 5, 3, 16, 0 }, { 6, 4, -1, -1 },
         { 7, 5, -1, -1 }, { 8, 6, -1, -1 }, { 9, 7, -1, -1 }, { 10, 8, -1, -1 }, { 11, 9, -1, -1 }, { 12, 10, -1, -1 },
         { 13, 11, -1, -1 }, { 14, 12, -1, -1 }, { 6, 13, -1, -1 }, { 15, 14, -1, -1 }, { 4, 15, -1, -1 },
         { 5, 16, -1, -1 }, { 16, 17, -1, -1 }, { 17, 19, 21, 1 }, { 18, 20, 22, 1 }, { 17, 21, -1, -1 },
         { 18, 22, -1, -1 }, { 19, 23, -1, -1 }, { 20, 24, -1, -1 } };
   int pageIndex = 0;
   int tabIndex = 0;
   float alphaValue = 0.0F;

   int displayMode = 1;

   /**
    * Stores the screen whose selected troop buildItemInfoPanel reads; the stage argument is not
    * kept. Must run before show or showItemDetail, since building the panel dereferences this
    * context.
    */
   public void setDetailContext( Stage stage, TroopManagementScreen menu )
   {
      this.detailContext = menu;
   }

   /**
    * Shows the item info popup.
    */
   public void show( boolean isEquipping, Item item )
   {
      // Shows the item on its own, passing null as the item to compare against.
      showItemDetail( isEquipping, item, (Item) null );
   }

   /**
    * Rebuilds the popup from scratch on every call, so a second call replaces the first popup
    * instead of stacking on it. newItem is described, and oldItem is passed through to the
    * comparison block.
    */
   public void showItemDetail( boolean isEquipping, Item newItem, Item oldItem )
   {
      // equipping and currentItem record the item last shown.
      this.equipping = isEquipping;
      this.currentItem = newItem;
      this.popupState = this.defaultMode;

      int popupHeight;
      // Tear down the previous popup and destroy its stage before building a new one, using the
      // same steps hide takes.
      if( this.popupGroup != null )
      {
         this.popupGroup.getActor().remove();
         this.popupGroup.dispose();
         this.popupGroup = null;

         StageManager.destroyStage( this.detailStage );
      }
      // Each popup gets its own Stage, built on the game's viewport and pushed on StageManager
      // under a fixed name.
      this.detailStage = new Stage( MainGame.getInstance().createViewport() );
      StageManager.pushStage( this.detailStage, "stageItemDetailPopup" );
      this.popupGroup = new UiContainer( detailStage, "popupItemDetail" );
      // Covers the whole 1280 by 730 area so the dimmed backdrop sits beneath the content panel.
      this.popupGroup.setBounds( 0.0F, 0.0F, 1280.0F, 730.0F );
      this.popupGroup.setVisible( true );

      //  Background blur
      SkinImage bgBlur = new SkinImage( "backgroundBlur", popupGroup, "Atlas_Common", "blackBG", 0.0F, 0.0F, 1280.0F, 730.0F );
      this.popupGroup.addActor( bgBlur );
      // Accessory panels are shorter, 432 instead of 600; buildItemInfoPanel repeats this same
      // test so the frame and its content agree.
      if( newItem.type_ == ItemType.ACCESSORY.getIndex() )
         popupHeight = 432;
      else
         popupHeight = 600;

      UiContainer mainContainer = new UiContainer( detailStage, "mainContainer" );
      // 640,365 is the middle of the 1280 by 730 backdrop.
      mainContainer.setBounds( 640.0F, 365.0F, 580.0F, popupHeight );
      mainContainer.SetAlign( Align.center );
      this.popupGroup.addActor( mainContainer );

      UiContainer infoPanel = buildItemInfoPanel( detailStage, 0, isEquipping, newItem, oldItem );
      mainContainer.addActor( infoPanel );

      //  Deco border
      SkinImage decoBorder = new SkinImage( "style1_deco1_w115", popupGroup, "Atlas_Common", "style1_deco1_w115", 0.0F, 0.0F );
      // Anchored to the panel's top edge at y = 365 + popupHeight/2 - 46 using integer halving:
      // 619 for a 600-high panel, 535 for 432.
      decoBorder.setPosition( 880.0F, 365.0F + popupHeight / 2 - 46.0F, Align.center );
      decoBorder.setTouchable( Touchable.disabled );
      this.popupGroup.addActor( decoBorder );

      //  Close button
      SoundButton closeBtn = new SoundButton( "buttonClose", popupGroup, "Atlas_Common", "style1_button_close",
            "style1_button_close_click", "style1_button_close", 910.0F, 365.0F + popupHeight / 2 - 20.0F, false,
            new ClickListener()
            {
               @Override
               public void clicked( InputEvent event, float x, float y )
               {
                  hide();
               }
            } );
      // Same top-edge rule but 20 units down: 645 for a 600-high panel, 561 for 432. Its listener
      // calls hide, which removes the whole popup.
      closeBtn.setPosition( 910.0F, 365.0F + popupHeight / 2 - 20.0F, Align.center );
      this.popupGroup.addActor( closeBtn );

      // The device back key closes the popup exactly as the close button does.
      StageManager.addBackKeyListener( this.detailStage, new NamedAction()
      {
         @Override
         public void execute()
         {
            hide();
         }

      } );
   }

   /**
    * Builds the framed content panel at the popup's height. In mode 0 the header word depends on
    * isEquipping (text 207 when equipping, 208 otherwise); other modes leave the header label
    * empty. The two type checks below test the same condition, so exactly one layout is added:
    * gems, options and set lines, or the accessory effects and set line.
    */
   private UiContainer buildItemInfoPanel( Stage stage, int mode, boolean isEquipping, Item newItem, Item oldItem )
   {
      int panelHeight;
      if( newItem.type_ == ItemType.ACCESSORY.getIndex() )
         panelHeight = 432;
      else
         panelHeight = 600;

      UiContainer panel = new UiContainer( stage, "popupItemDetail" );
      panel.addActor( new SkinImage( "backgroundBlur", panel, "Atlas_Common", "style1_bg1_a0", 0.0F, 0.0F, 580.0F, panelHeight ) );
      panel.addActor( new SkinImage( "backgroundBlur", panel, "Atlas_Common", "style1_border", 0.0F, 0.0F, 580.0F, panelHeight ) );

      if( newItem.type_ == ItemType.ACCESSORY.getIndex() )
         panel.addActor( new SkinImage( "backgroundBlur", panel, "Atlas_Common", "style1_bg2_a80", 20.0F, 83.0F, 540.0F, 50.0F ) );
      else
         panel.addActor( new SkinImage( "backgroundBlur", panel, "Atlas_Common", "style1_bg2_a80", 20.0F, 80.0F, 540.0F, 70.0F ) );

      // Dereferences detailContext, so setDetailContext must have run before this panel is built.
      UserData.getTroopData( this.detailContext.getSelectedTroopId() );
      SkinImage skinImage = new SkinImage( "iconBackground", panel.getStage(), "Atlas_Common", "style1_bg_label8" );
      // The header tag sits 37 units below the panel top, for example y 563 on a 600-high panel.
      skinImage.setPosition( 75.0F, panelHeight - 37, Align.center );
      skinImage.setSize( 220.0F, skinImage.getHeight() );
      panel.addActor( skinImage );
      
      LabelActor labelActor = new LabelActor( panel, "font_18", Color.WHITE, 125.0F, panelHeight - 37, Align.center );
      panel.addActor( labelActor );

      if( mode == 0 )
      {
         if( isEquipping )
            labelActor.setText( TextStore.getWord( 207 ) );
         else
            labelActor.setText( TextStore.getWord( 208 ) );
      }

      // The comparison block sits 113 below the top (487 for 600, 319 for 432) and spans 540 of
      // the 580 width.
      panel.addActor( ItemUiFactory.createItemCompareInfoAt( panel, newItem, oldItem, 290, panelHeight - 113, 540, 100 ) );

      if( newItem.type_ != ItemType.ACCESSORY.getIndex() )
      {
         SkinImage bg = new SkinImage( "iconBackground", panel.getStage(), "Atlas_Common", "style1_deco_paper_w437h119" );
         // Paper backing behind the gem slots, centred at panelHeight/2 + 60, which is 360 on the
         // 600-high panel.
         bg.setBounds( 290.0F, panelHeight / 2 + 60, 550.0F, 140.0F, Align.center );
         panel.addActor( bg );

         // Two gem sockets side by side at x 128 and 360; each reads its own used, locked and gem
         // fields from the item.
         UiContainer gemSlot01 = buildGemSlot( stage, 1, newItem, newItem.GemSlot1IsUsed, newItem.GemSlot1IsLocked, newItem.equipGem0, isEquipping, 128,
               310 );
         panel.addActor( gemSlot01 );
         UiContainer gemSlot02 = buildGemSlot( stage, 2, newItem, newItem.GemSlot2IsUsed, newItem.GemSlot2IsLocked, newItem.equipGem1, isEquipping, 360,
               310 );
         panel.addActor( gemSlot02 );

         // Four option rows stacked 32 units apart, from y 270 down to 174; passing 580 as the
         // width centres each row across the panel.
         UiContainer opt01 = buildOptionRow( stage, newItem.gradeAbility1active, newItem.option1type, newItem.option1value, 580, 270 );
         panel.addActor( opt01 );
         UiContainer opt02 = buildOptionRow( stage, newItem.gradeAbility2active, newItem.option2type, newItem.option2value, 580, 238 );
         panel.addActor( opt02 );
         UiContainer opt03 = buildOptionRow( stage, newItem.gradeAbility3active, newItem.option3type, newItem.option3value, 580, 206 );
         panel.addActor( opt03 );
         UiContainer opt04 = buildOptionRow( stage, newItem.gradeAbility4active, newItem.option4type, newItem.option4value, 580, 174 );
         panel.addActor( opt04 );

         // Set bonus lines sit near the bottom left, at 17,80.
         UiContainer setPanel = buildSetBonusPanel( stage, newItem, 17, 80 );
         panel.addActor( setPanel );
      }

      if( newItem.type_ == ItemType.ACCESSORY.getIndex() )
      {
         // Accessories show four effect rows instead, 32 apart from y 250 down to 154, followed by
         // the three-piece set line.
         UiContainer opt01 = buildEffectRow( stage, newItem.EffectCode1, newItem.EffectValue1, 580, 250 );
         panel.addActor( opt01 );
         UiContainer opt02 = buildEffectRow( stage, newItem.EffectCode2, newItem.EffectValue2, 580, 218 );
         panel.addActor( opt02 );
         UiContainer opt03 = buildEffectRow( stage, newItem.EffectCode3, newItem.EffectValue3, 580, 186 );
         panel.addActor( opt03 );
         UiContainer opt04 = buildEffectRow( stage, newItem.EffectCode4, newItem.EffectValue4, 580, 154 );
         panel.addActor( opt04 );

         UiContainer setPanel = buildAccessorySetPanel( stage, newItem, 17, 80 );
         panel.addActor( setPanel );
      }

      return panel;
   }

   /**
    * Builds one gem socket at posX,posY. An isUsed value other than 1 shows only the unused-slot
    * image. For a used slot, an isLocked of 0 shows the lock icon. Otherwise a negative gemCode
    * shows a plus icon with the text of word 209, and a gemCode of 0 or more shows that gem's icon
    * and description.
    */
   private UiContainer buildGemSlot( Stage stage, int gemSlotIndex, Item item, int isUsed, int isLocked, int gemCode,
         boolean isEquipping, int posX, int posY )
   {
      String.valueOf( item.getItem_id() );

      UiContainer rootGroup = new UiContainer( stage, "gemSlotContainer" );
      rootGroup.setPosition( posX, posY );

      if( isUsed != 1 )
      {
         rootGroup.addActor( new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_icon_not_used", 46, 52, Align.center ) );
      }
      else
      {
         rootGroup.addActor( new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_bg_icon_circle", 46, 52, Align.center ) );
      }

      if( isUsed == 1 )
      {
         if( isLocked == 0 )
         {
            // Show the lock icon

            SkinImage icon = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_icon_locked", 46, 52, Align.center );
            rootGroup.addActor( icon );

            icon.addEventListener( new ClickListener()
            {
               @Override
               public void clicked( InputEvent event, float x, float y )
               {
               }
            } );

         }
         else if( gemCode < 0 )
         {
            // Show the + icon

            SkinImage plusIcon = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_icon_plus", 46, 52, Align.center );
            rootGroup.addActor( plusIcon );
            plusIcon.addEventListener( new ClickListener()
            {
            } );

            String word = TextStore.getWord( 209 );
            SkinImage bgInfo = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_bg_label9", 46.0F, 17.0F, Align.center );
            // The width adds the word's character count to the label image width plus 10; for
            // example, 6 characters on a 100-wide image gives 116.
            bgInfo.setBounds( 46.0F, 17.0F, word.length() + bgInfo.getActor().getWidth() + 10.0F,
                  bgInfo.getActor().getHeight(), Align.center );
            rootGroup.addActor( bgInfo );

            LabelActor skinLabel1 = new LabelActor( "labelGem02", popupGroup, word, "skinFont", "font_18",
                  Color.WHITE, 46.0F, 17.0F, Align.center );
            // Given the same bounds as its backing so the text is centred on it.
            skinLabel1.setBounds( 46.0F, 17.0F, word.length() + bgInfo.getActor().getWidth() + 10.0F,
                  bgInfo.getActor().getHeight(), Align.center );
            rootGroup.addActor( skinLabel1 );
         }
         else if( gemCode > -1 )
         {
            // Show the equipped gem

            String gemAtlas = ItemUiFactory.getItemIconRegion( ItemType.GEM.getIndex(), gemCode );
            // The atlas and region both come from the gem code, looked up under the gem item type.
            String gemRegion = ItemUiFactory.getItemIconId( ItemType.GEM.getIndex(), gemCode );
            SkinImage gemIcon = new SkinImage( "gemSlot", stage, gemAtlas, gemRegion, 46.0F, 52.0F, 70.0F, 63.0F, Align.center );
            rootGroup.addActor( gemIcon );

            gemIcon.addEventListener( new ClickListener()
            {
               @Override
               public void clicked( InputEvent event, float x, float y )
               {
               }
            } );

            LabelActor skinLabel2 = new LabelActor( "labelGem02", popupGroup, InventoryManager.getGemDescription( gemCode ),
                  "skinFont", "font_18", Color.WHITE, 45.0F, 17.0F, Align.center );
            SkinImage bgInfo1 = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_bg_label10", 50.0F, 16.0F, Align.center );
            // The backing stretches to the description's preferred width plus 40, so longer text
            // gets a wider plate.
            bgInfo1.setBounds( 45.0F, 16.0F, skinLabel2.getLabel().getPrefWidth() + 40.0F, bgInfo1.getActor().getHeight(), Align.center );

            // The backing is added before the label so the text draws on top of it.
            rootGroup.addActor( bgInfo1 );
            rootGroup.addActor( skinLabel2 );
         }
      }
      return rootGroup;

   }

   /**
    * Builds one option line centred at elementWidth/2, with elementHeight used as its y. An active
    * option shows its rolled value in dark text. An inactive one is greyed and shows the table's
    * min~max range for that option type instead.
    */
   private UiContainer buildOptionRow( Stage stage, boolean isActive, int abilityType, float abilityValue, int elementWidth,
         int elementHeight )
   {
      // Stored values are fractions: 0.125 becomes 12.5 and is later printed as 12.50%.
      float percentValue = toPercent( abilityType, abilityValue );

      UiContainer rootGroup = new UiContainer( stage, "optionInfoInfo" );
      rootGroup.setPosition( elementWidth / 2, elementHeight, Align.center );

      SkinImage iconImage;
      if( isActive )
      {
         iconImage = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_on", 0.0F, 0.0F, Align.center );
      }
      else
      {
         iconImage = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_off", 0.0F, 0.0F, Align.center );
      }

      rootGroup.addActor( iconImage );

      Color defaultColour;
      if( !isActive )
      {
         defaultColour = ColorUtil.rgb( 106.0F, 106.0F, 106.0F );
      }
      else
      {
         defaultColour = ColorUtil.rgb( 39f, 18f, 6f );
      }

      // The name starts at -(580/2)+80 = -210 from the row centre and is left-aligned; the value
      // label below ends at 580/2-50 = 240 and is right-aligned.
      LabelActor nameLabel = new LabelActor( "labelGem02", rootGroup, StaticTables.geOptionName( abilityType ), "skinFont", "font_18",
            defaultColour, -(elementWidth / 2) + 80, 0.0F, Align.left );
      rootGroup.addActor( nameLabel );

      String valueText;
      if( !isActive )
      {
         float minValue = StaticTables.itemOptionAbility.getMinValue( abilityType );
         float maxValue = StaticTables.itemOptionAbility.getMaxValue( abilityType );
         // String.format uses the default locale, so the decimal separator may be a comma rather
         // than a dot.
         valueText = String.format( "%.2f", minValue ) + "~"
               + String.format( "%.2f", maxValue ) + "%";
      }
      else
      {
         valueText = String.format( "%.2f", percentValue ) + "%";
      }

      LabelActor valueLabel = new LabelActor( "labelGem02", rootGroup, valueText, "skinFont", "font_22", defaultColour, elementWidth / 2 - 50, 0.0F, Align.right );
      rootGroup.addActor( valueLabel );

      return rootGroup;
   }

   /**
    * Builds one accessory effect line. An effectCode of 0 or less counts as empty and shows only
    * the off icon. A positive code shows the on icon and the effect text from gear info group
    * 33000.
    */
   private UiContainer buildEffectRow( Stage stage, int effectCode, float effectValue, int elementWidth,
         int elementHeight )
   {

      boolean isActive = effectCode > 0 ? true : false;

      UiContainer rootGroup = new UiContainer( stage, "optionInfoInfo" );
      rootGroup.setPosition( elementWidth / 2, elementHeight, Align.center );

      SkinImage iconImage;
      if( isActive == false )
      {
         iconImage = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_off", 0.0F, 0.0F, Align.center );
      }
      else
      {
         iconImage = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_on", 0.0F, 0.0F, Align.center );
      }

      rootGroup.addActor( iconImage );

      if( isActive != false )
      {
         String effectText;

         // Effect codes 100 and 102 have no value to format in
         if( effectCode == 100 || effectCode == 102 )
         {
            // The [#ffffff] prefix is libGDX colour markup for white.
            effectText = "[#ffffff]" + TextStore.getGearInfo( 33000, effectCode );
         }
         else
         {
            // The value is cast to int before formatting, so 12.9 is passed as 12.
            effectText = "[#ffffff]" + String.format( TextStore.getGearInfo( 33000, effectCode ), (int) effectValue );
         }

         LabelActor effectLabel = new LabelActor( "labelGem02", rootGroup, "", "skinFont", "font_18", Color.BLACK,
               -(elementWidth / 2) + 80, 0.0F, Align.left );
         effectLabel.setText( effectText );
         rootGroup.addActor( effectLabel );

      }

      return rootGroup;
   }

   /**
    * abilityType is not read. The zero test returns a negative zero as plain 0, so it prints as
    * 0.00 rather than -0.00; any other value is multiplied by 100.
    */
   public float toPercent( int abilityType, float value )
   {
      if( value != 0.0F )
         return 100.0F * value;
      else
         return 0.0F;
   }

   /**
    * Counts the equipped non-accessory weapons of the item's troop that share its SetItemCode,
    * then shows the set's three- and six-piece bonuses at x,y. If the static table has no set for
    * the code, the panel stays empty.
    */
   private UiContainer buildSetBonusPanel( Stage stage, Item item, int x, int y )
   {
      UiContainer panel = new UiContainer( stage, "optionInfoInfo" );
      panel.setPosition( x, y );

      int itemCount = 0;
      // Null entries in the returned array are skipped.
      for( Weapon2 item1 : TroopItemStore.getEquippedWeapons( item.troopIndex ) )
      {
         if( item1 != null && item1.type_ != ItemType.ACCESSORY.getIndex() )
         {
            if( item1.SetItemCode == item.SetItemCode )
            {
               itemCount++;
            }
         }
      }

      ITEM_SET.ItemSet itemSet = StaticTables.itemSet.getItemSet( item.SetItemCode );

      Color color01 = ColorUtil.rgb( 106.0F, 106.0F, 106.0F );
      Color color02 = ColorUtil.rgb( 255.0F, 240.0F, 140.0F );

      if( itemSet != null )
      {
         int setEffect = itemSet.AddedSet1;
         int value3 = itemSet.AddedSetValue1;
         int value6 = itemSet.AddedSetValue2;
         String t1, t2;
         // Set effects 10 and 13 print as a flat "+ value"; every other effect prints the value as
         // a percent.
         if( setEffect == 10 || setEffect == 13 )
         {
            t1 = "[ 3 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " + "
                  + value3;
            t2 = "[ 6 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " + "
                  + value6;
         }
         else
         {
            t1 = "[ 3 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " "
                  + value3 + "%";
            t2 = "[ 6 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " "
                  + value6 + "%";
         }

         String style = "style1_image_circle";
         // Six or more matches show only the six-piece line, lit. Three to five show the
         // three-piece line lit above a grey six-piece line. Fewer than three show both grey. For
         // example, 4 matches light t1 at y 50 and grey t2 at y 20.
         if( itemCount >= 6 )
         {
            SkinImage skinImage = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_circle", 30.0F,
                  50.0F, Align.center );
            panel.addActor( skinImage );

            panel.addActor( new LabelActor( "labelGem02", panel, t2, "skinFont", "font_18", color02, 48.0F, 50.0F, Align.left ) );
         }
         else
         {
            if( itemCount >= 3 )
            {
            }
            else
            {
               style = "style1_image_circle_off";
               // Reusing color01 greys the three-piece text to match its off icon.
               color02 = color01;
            }

            SkinImage skinImage = new SkinImage( "iconBackground", stage, "Atlas_Common", style, 30.0F, 50.0F, Align.center );
            panel.addActor( skinImage );

            panel.addActor( new LabelActor( "labelGem02", panel, t1, "skinFont", "font_18", color02, 48.0F, 50.0F, Align.left ) );

            SkinImage skinImage2 = new SkinImage( "iconBackground", stage, "Atlas_Common", "style1_image_circle_off",
                  30.0F, 20.0F, Align.center );
            panel.addActor( skinImage2 );

            panel.addActor( new LabelActor( "labelGem02", panel, t2, "skinFont", "font_18", color01, 48.0F, 20.0F, Align.left ) );

         }

      }

      return panel;
   }

   /**
    * Accessory version: counts only equipped accessories with the same SetItemCode and shows just
    * the three-piece bonus, lit at three or more matches and grey otherwise.
    */
   private UiContainer buildAccessorySetPanel( Stage stage, Item item, int x, int y )
   {
      UiContainer panel = new UiContainer( stage, "optionInfoInfo" );
      panel.setPosition( x, y );

      int itemCount = 0;
      for( Weapon2 item1 : TroopItemStore.getEquippedWeapons( item.troopIndex ) )
      {
         if( item1 != null && item1.type_ == ItemType.ACCESSORY.getIndex() )
         {
            if( item1.SetItemCode == item.SetItemCode )
            {
               itemCount++;
            }
         }
      }

      ITEM_SET.ItemSet itemSet = StaticTables.itemSet.getItemSet( item.SetItemCode );

      Color color01 = ColorUtil.rgb( 106.0F, 106.0F, 106.0F );
      Color color02 = ColorUtil.rgb( 255.0F, 240.0F, 140.0F );

      if( itemSet != null )
      {
         // Only the first added-set value is read, because accessory sets show no six-piece tier.
         int setEffect = itemSet.AddedSet1;
         int value3 = itemSet.AddedSetValue1;
         String t1;
         if( setEffect == 10 || setEffect == 13 )
         {
            t1 = "[ 3 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " + "
                  + value3;
         }
         else
         {
            t1 = "[ 3 " + TextStore.getGearInfo( 32000, 0 ) + " ]: " + StaticTables.geSetEffectName( setEffect ) + " "
                  + value3 + "%";
         }

         String style = "style1_image_circle";
         if( itemCount >= 3 )
         {
         }
         else
         {
            style = "style1_image_circle_off";
            color02 = color01;
         }

         SkinImage skinImage = new SkinImage( "iconBackground", stage, "Atlas_Common", style, 30.0F, 29.0F, Align.center );
         panel.addActor( skinImage );

         panel.addActor( new LabelActor( "labelGem02", panel, t1, "skinFont", "font_18", color02, 48.0F, 29.0F, Align.left ) );

      }

      return panel;
   }

   /**
    * Builds the title as the item name in gold-tinted markup plus a white reinforcement suffix. A
    * level of 0 or below adds nothing. A level at or above the enchant maximum shows +max, so
    * level 10 of max 10 gives +max while level 5 of max 10 gives +5.
    */
   public static String buildItemTitle( Item item )
   {
      String finalText = "[#ffe080]" + InventoryManager.getWeaponName( item.getItem_id() );
      if( item.reinforceLevel > 0 )
      {

          int maxLevel = ItemDataManager.getEnchantMaxCount( item );
          if( item.reinforceLevel >= maxLevel )
             finalText += " [#ffffff]+max";
          else
             finalText += " [#ffffff]+" + item.reinforceLevel;

      }
      return finalText;
   }

   /**
    * Hides the popup.
    */
   private void hide()
   {
      // The null check makes a second call do nothing; detailStage keeps its reference but is
      // destroyed only while popupGroup is set.
      if( popupGroup != null )
      {
         popupGroup.getActor().remove();
         popupGroup.dispose();
         popupGroup = null;

         StageManager.destroyStage( detailStage );
      }
   }

}
