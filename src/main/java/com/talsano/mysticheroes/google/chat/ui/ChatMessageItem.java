/*
 * One chat row: a name label, a message label over a tooltip background, a time stamp, and a
 * separate system label used for notices and system text. The constructor builds a container sized
 * to the row and creates every label once. The show methods then only change visibility, text and
 * position, so a pooled row can be reused for a different message. showMessage measures the
 * rendered message width to size the background and to place the time label after it.
 * showSystemMessage and showNotice display only the system label.
 */
package com.talsano.mysticheroes.google.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.util.TimeUtils2;

import java.util.Calendar;

public class ChatMessageItem extends ItemOptionGroup {
	/**
	 * Shared by all rows; it is incremented once per construction and never decremented in this
	 * class.
	 */
	static int instanceCount = 0;
	private UiContainer container;
	LabelActor nameLabel;
	LabelActor messageLabel;
	LabelActor systemLabel;
	LabelActor timeLabel;
    SkinImage background;
	
	public ChatMessageItem(UiEntity parent, String name, float w, float h) {
		super(parent, name, w, h);
		++instanceCount;

		// The container starts at the row's origin with the row's full size, and every label and
		// the background are added to it rather than to the row directly.
		container = new UiContainer(stage, "mainContainer");
		container.setBounds(0, 0, w, h);
        
		addActor(container.getActor());
		// Runs after the container is attached, because createLabels adds everything to that
		// container.
		createLabels( );
	}
	private void createLabels( ) {
		SkinManager skinManager = SkinManager.getInstance();
		// The atlas and both GodoM font sizes are registered on every construction, before any
		// widget is built, because the widgets below look them up by these names.
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skinManager.addResource("skinFont", "font_24", AssetLoadManager.getSizedFont(24, "GodoM"));
        // These are placeholder bounds; showMessage resets the background to fit the measured
        // message each time.
        background = new SkinImage(
                "style1_tooltip1"
                , stage
                , "Atlas_Common"
                , "style1_tooltip1"
                , 170f
                , 25f
                , 500f
                , 42f
                , Align.left
        );
        container.addActor(background);

        nameLabel = new LabelActor(
                "labelCount",
                stage,
                "",
                "skinFont",
                "font_18",
                Color.WHITE,
                20,
                25,
                Align.left
        );
        // Touches are disabled so a label is never the hit target of a tap; the same is done for
        // every label below.
        nameLabel.getActor().setTouchable(Touchable.disabled);
		container.addActor(nameLabel);

		messageLabel = new LabelActor("labelCount", stage,
                "", "skinFont",
                "font_18",
                Color.BLACK,
                200,
                25,
                Align.left);
        messageLabel.getActor().setTouchable(Touchable.disabled);
		container.addActor(messageLabel);

        // Starts at x 0; showMessage moves it to just past the end of the message text.
        timeLabel = new LabelActor("labelMessageTime", stage,
                "", "skinFont",
                "font_18",
                Color.WHITE,
                0,
                25, Align.left
        );
        timeLabel.getActor().setTouchable(Touchable.disabled);
        container.addActor(timeLabel);
		
		// Sits at the same position as the name label; after hideLabels only one of the two is
		// made visible.
		systemLabel = new LabelActor(
                "labelCount", stage,
                "", "skinFont",
                "font_18",
                Color.WHITE,
                20,
                25,
                Align.left
        );
        systemLabel.getActor().setTouchable(Touchable.disabled);
		container.addActor(systemLabel);
	}

	public void showMessage(String nickname, String message) {
		// Hides the name, message, system label and background first, so a row last used for a
		// system message loses its system label. The time label is not hidden here.
		hideLabels();
		try {
			nameLabel.setVisible(true);
			messageLabel.setVisible(true);
            background.setVisible(true);

			nameLabel.setText(nickname + ":");
			messageLabel.setText(message);

            // Forces layout so getGlyphLayout reports the width of the new text rather than the
            // previous text.
            messageLabel.validateLabel();
            messageLabel.setPosition(195, 25);

            // The background starts at x 170 and is 40 wider than the text, and the time label
            // sits 220 past the text start. For a 300-wide message the background spans 170 to 510
            // and the time label starts at 520.
            background.setBounds(170, 3, messageLabel.getGlyphLayout().width + 40, 42);
            timeLabel.setPosition(messageLabel.getGlyphLayout().width + 220, 25);

            // Server time is split into fields using the device's default time zone.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(TimeUtils2.getServerTimeMillis());
            StringBuilder timeText = new StringBuilder();
            // Calendar marks PM with AM_PM == 1, so 1 gives "PM" and 0 gives "AM".
            timeText.append(cal.get(Calendar.AM_PM) == 1 ? "PM" : "AM");
            timeText.append(" ");
            // This branch covers hours 0 to 12 and prints HOUR_OF_DAY. For example 9 gives "09", 0
            // gives "00", and 12 gives "12" because 12 is excluded from padding.
            if (cal.get(Calendar.HOUR_OF_DAY) <= 12) {
                if (cal.get(Calendar.HOUR) < 10 && cal.get(Calendar.HOUR_OF_DAY) != 12) {
                    // 한 자리 시간은 앞에 '0'을 붙이기
                    timeText.append("0");
                }
                timeText.append(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
            } else {
                if (cal.get(Calendar.HOUR) < 10 && cal.get(Calendar.HOUR_OF_DAY) != 12) {
                    // 한 자리 시간은 앞에 '0'을 붙이기
                    timeText.append("0");
                }
                timeText.append(String.valueOf(cal.get(Calendar.HOUR_OF_DAY) - 12));
            }
            timeText.append(" : ");
            if (cal.get(Calendar.MINUTE) < 10) {
                // 한 자리 시간은 앞에 '0'을 붙이기
                timeText.append("0");
            }
            // The finished text looks like "PM 03 : 07".
            timeText.append(String.valueOf(cal.get(Calendar.MINUTE)));
			timeLabel.setText(String.valueOf(timeText));

		} catch (Exception e) {
			// Any exception is printed, and the row keeps whatever had been set before the
			// failure.
			System.out.println("UserMessage에러");
			e.printStackTrace();
		}
	}

	/**
	 * Empties all four labels without changing their visibility; the manager calls this on every
	 * row it obtains from a pool.
	 */
	public void clearTexts() {
		messageLabel.setText("");
		nameLabel.setText("");
		systemLabel.setText("");
		timeLabel.setText("");
	}

	private void hideLabels() {
		nameLabel.setVisible(false);
		messageLabel.setVisible(false);
		systemLabel.setVisible(false);
        background.setVisible(false);
	}

	/**
	 * Produces the same result as showNotice: only the system label is shown, and the time label
	 * keeps its current text.
	 */
	public void showSystemMessage(String message) {
		hideLabels();
		systemLabel.setVisible(true);
		systemLabel.setText(message);
	}

	public void showNotice(String message) {
		hideLabels();
		systemLabel.setVisible(true);
		systemLabel.setText(message);
	}
}
