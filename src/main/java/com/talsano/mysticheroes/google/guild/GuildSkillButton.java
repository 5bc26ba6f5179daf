/*
 * Shows one guild skill as a tile: a background image (larger for special skills), a text button
 * with the skill's title and bonus, and a hidden selection border. All tiles share one static
 * selected code. A click stores this tile's code there and shows its border, and updateSelection
 * hides the border on any tile whose code differs. When the guild master clicks, upgrade raises
 * the skill level on the tile's dto and copies the new level into the owner window's matching
 * skill list by type; then the owner refreshes its slots. refreshLabels rebuilds the button text
 * and its enabled state from the dto level and the static skill info, and updateLock can enable
 * the button later.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.GUILD_SKILL_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildSkillButton extends ItemOptionGroup {
    private TextButtonWidget infoButton;
    private SkinImage choiceBorder;

    /**
     * Shared by every tile: it holds the code of the last clicked tile, or -1 before any click.
     */
    private static int selectedSkillCode = -1;
    /**
     * Parsed from the constructor's name argument, not from the dto; updateLock compares it with
     * skill levels.
     */
    private int skillCode = -1;

    private GuildSkillDataDto skillDto;
    private GUILD_SKILL_INFO.GuildSkillInfo skillInfo;
    private GuildSkillWindow owner;

    /**
     * name must be a decimal integer or Integer.valueOf throws. x and y are centre points, because
     * every child uses Align.center.
     */
    public GuildSkillButton(GuildSkillDataDto skillDto, GuildSkillWindow owner, UiEntity parentGroup, String name, float x, float y) {
        super(parentGroup, name, 109, 109);

        this.skillDto = skillDto;
        skillInfo = StaticTables.guildSkillInfo.getGuildSkillInfo(skillDto.GuildSkillCode);

        this.owner = owner;
        skillCode = Integer.valueOf(name);
        SkinImage skinImage;
        // Special skills get a wider 179x127 back instead of the 115x115 one.
        if (skillInfo.IsSpecialGuildSkill == 0) {
            skinImage = new SkinImage("back", parentGroup, "Atlas_GuildUI", "skill_back", x, y, 115, 115, Align.center);
        } else {
            skinImage = new SkinImage("back", parentGroup, "Atlas_GuildUI", "skill_final_back", x, y, 179, 127, Align.center);
        }

        addActor(skinImage.getActor());
        
        infoButton = new TextButtonWidget("", "btnInfo", parentGroup, "Atlas_GuildUI", "skinFont", "skill" + skillDto.GuildSkillCode, "skill" + skillDto.GuildSkillCode
                , "skill" + skillDto.GuildSkillCode + "_disable", "font_16_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), x, y, 115, 115, 0, -4, false, new ClickListener() {
            // Any click selects the tile, but only a user whose SN equals the guild master's SN
            // upgrades and triggers updateSlots; refreshSlots runs for every clicker.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                choiceBorder.setVisible(true);
                selectedSkillCode = skillCode;
                if (GuildManager.getInstance().getMasterSN() == UserData.getUserSN()) {
                    upgrade();
                    owner.updateSlots();
                }
                owner.refreshSlots();
            }
        });
        infoButton.SetAlign(Align.center);
        // Starts disabled; refreshLabels and updateLock decide when it is enabled.
        infoButton.setDisabled(true);
        addActor(infoButton.getActor());

        // At 125 the border is a little larger than the 115 button, and being untouchable it lets
        // clicks pass through to the button below.
        choiceBorder = new SkinImage("border", parentGroup, "Atlas_GuildUI", "choice", x, y, 125, 125, Align.center);
        choiceBorder.setTouchable(Touchable.disabled);
        addActor(choiceBorder.getActor());
        choiceBorder.setVisible(false);

        refreshLabels();
    }
    
    /**
     * Does nothing at max level. Special skills skip the point check. Normal skills need
     * owner.getRemainingPoints() above 0, or a message is shown and nothing changes. This method
     * never changes the point count itself.
     */
    public void upgrade() {
        if (skillDto.GuildSkillLevel < skillInfo.GuildSkillMaxLevel) {
            boolean canUpgrade = false;
            if (skillInfo.IsSpecialGuildSkill != 0) {
                canUpgrade = true;
            } else {
                if (owner.getRemainingPoints() > 0) {
                    canUpgrade = true;
                } else {
                    showMessage(TextStore.getMessageInfo(56028));
                    return;
                }
            }

            if (canUpgrade) {
                // Types 0, 1 and 2 copy the new level into the attack, skill or defense list,
                // matched by skill code; for any other type only this tile's dto changes.
                skillDto.GuildSkillLevel++;

                if (skillDto.GuildSkillType == 0) {
                    for (GuildSkillDataDto dto : owner.getAttackSkills()) {
                        if (dto.GuildSkillCode == skillDto.GuildSkillCode) {
                            dto.GuildSkillLevel = skillDto.GuildSkillLevel;
                            break;
                        }
                    }
                } else if (skillDto.GuildSkillType == 1) {
                    for (GuildSkillDataDto dto : owner.getSkills()) {
                        if (dto.GuildSkillCode == skillDto.GuildSkillCode) {
                            dto.GuildSkillLevel = skillDto.GuildSkillLevel;
                            break;
                        }
                    }
                } else if (skillDto.GuildSkillType == 2) {
                    for (GuildSkillDataDto dto : owner.getDefenseSkills()) {
                        if (dto.GuildSkillCode == skillDto.GuildSkillCode) {
                            dto.GuildSkillLevel = skillDto.GuildSkillLevel;
                            break;
                        }
                    }
                }

                refreshLabels();
            }
        }        
    }

    /**
     * Only ever enables the button, never disables it. Example: a type 2 tile with code 22 unlocks
     * once the first defense skill's level exceeds 2, since 22 < 3 + 20. Type 1 reads element 1 of
     * the skills list, so that list needs at least two entries, and the attack and defense lists
     * need at least one.
     */
    public void updateLock() {
        if (skillDto.GuildSkillType == 0) {  // 어택
            if (skillCode < owner.getAttackSkills().get(0).GuildSkillLevel)
                infoButton.setDisabled(false);
        } else if (skillDto.GuildSkillType == 1) {  // 스킬
            if (skillCode < owner.getSkills().get(1).GuildSkillLevel + 10)
                infoButton.setDisabled(false);
        } else if (skillDto.GuildSkillType == 2) {  // 디펜스
            if (skillCode < owner.getDefenseSkills().get(0).GuildSkillLevel + 20)
                infoButton.setDisabled(false);
        }
    }
    
    /**
     * Only hides the border; showing it happens in the click handler.
     */
    public void updateSelection() {
        if (selectedSkillCode != skillCode) {
            choiceBorder.setVisible(false);
        }
    }
    
    /**
     * Normal skills show the per-level value as is, while special skills multiply it by the level,
     * e.g. value 2 at level 3 with value type 1 gives "+6%". Special tiles stay disabled until max
     * level and are made untouchable. Normal tiles are disabled here and are re-enabled only by
     * updateLock.
     */
    private void refreshLabels() {
        String title = "";
        String levelStr;
        String valueStr = "";

        if (skillInfo.IsSpecialGuildSkill == 1) {  // 파이널 
            levelStr = skillDto.GuildSkillLevel + "/" + skillInfo.GuildSkillMaxLevel;
            infoButton.setTouchable(Touchable.disabled);
            
            if (skillInfo.GuildSkillType == 0) {  // 어택
                title = TextStore.getWord(5455); 
            } else if (skillInfo.GuildSkillType == 1) {  // 스킬
                title = TextStore.getWord(5457); 
            } else if (skillInfo.GuildSkillType == 2) {  // 디펜스
                title = TextStore.getWord(5459);
                // replaceFirst moves the text after the first space onto its own line, so this
                // title wraps to two lines.
                title = title.replaceFirst(" ", "\n");   
            }
        } else {
            if (skillInfo.GuildSkillType == 0) {  // 어택
                title = TextStore.getWord(5454); 
            } else if (skillInfo.GuildSkillType == 1) {  // 스킬
                title = TextStore.getWord(5456);
                title = title.replaceFirst(" ", "\n");   
            } else if (skillInfo.GuildSkillType == 2) {  // 디펜스
                title = TextStore.getWord(5458); 
            }
            levelStr = skillDto.GuildSkillLevel + "/" + skillInfo.GuildSkillMaxLevel;
        }
        
        if (skillInfo.GuildSkillValueType == 0) {  // 값
            if (skillInfo.IsSpecialGuildSkill == 0) {
                valueStr = "+" + skillInfo.GuildSkillValue;
            } else {
                valueStr = "+" + skillInfo.GuildSkillValue * skillDto.GuildSkillLevel;
            }             
        } else if (skillInfo.GuildSkillValueType == 1) {  // %
            if (skillInfo.IsSpecialGuildSkill == 0) {
                valueStr = "+" + skillInfo.GuildSkillValue + "%";
            } else {
                valueStr = "+" + skillInfo.GuildSkillValue * skillDto.GuildSkillLevel + "%";
            }                         
        } else if (skillInfo.GuildSkillValueType == 2) {  // 감소
            if (skillInfo.IsSpecialGuildSkill == 0) {
                valueStr = "-" + skillInfo.GuildSkillValue + "%";
            } else {
                valueStr = "-" + skillInfo.GuildSkillValue * skillDto.GuildSkillLevel + "%";
            }                         
        }
        
        if (skillInfo.IsSpecialGuildSkill == 1) {  // 파이널 
            if (skillDto.GuildSkillLevel == skillInfo.GuildSkillMaxLevel) {
                infoButton.setDisabled(false);
            } else {
                infoButton.setDisabled(true);
            }
        } else {
            infoButton.setDisabled(true);
        }

        // The button shows two lines: the title, then the bonus.
        infoButton.setText(title + "\n" + valueStr);
    }
    
    /**
     * Sets the level to 0, rebuilds the text and asks the owner to update its slots; for normal
     * skills the button ends up disabled.
     */
    public void reset() {
        skillDto.GuildSkillLevel = 0;
        refreshLabels();
        owner.updateSlots();
        if (skillInfo.IsSpecialGuildSkill == 0) {
            infoButton.setDisabled(true);
        }        
    }

    /**
     * postRunnable defers the dialog to the render thread on a later frame, so this can be called
     * from any thread.
     */
    public void showMessage(final String message) {
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                MessageDialog3 messageDialog = new MessageDialog3();
                messageDialog.show(message);
            }
        });
    }
}
