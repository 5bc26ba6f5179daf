/*
 * Wraps a libGDX Label, optionally inside a ScrollPane, as a UiEntity placed on a stage or under a
 * parent entity. Each full constructor resolves the skin and font name, then setupLabel builds the
 * style, creates the label, shifts the anchor point by the alignment and makes the label the
 * entity's actor. The short constructors fill in the default skin, empty text and alignment. Most
 * later setters change the label directly, but setAlpha and addLabelAction go through getActor,
 * which is the scroll pane when one was created. The text field mirrors the label text for
 * measureText.
 */
package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.FontManager;
import com.talsano.mysticheroes.google.achievement2.ScaledFont;
import com.talsano.mysticheroes.google.layout.text.TextSize;

public class LabelActor extends UiEntity
{
	boolean		wrap	= false;
	private Label label;
	Label.LabelStyle labelStyle;
	boolean enabled = false;
	/**
	 * Copy of the last text set through setupLabel or setText, read by measureText.
	 */
	String text;
	private Skin skin;
	private String fontName;
	private ScrollPane scrollPane;

	public LabelActor(String id, Stage stage, String text, String skinName, String font, Color color, float x, float y, int align)
	{
		super(stage, id );
		this.skin = SkinManager.getInstance().getSkin(skinName);
		this.fontName = font;
		setupLabel(text, x, y, color, align);
	}
	
	public LabelActor(String id, UiEntity parent, String text, String skinName, String font, Color color, float x, float y, int align)
	{
		super(parent, id );
		this.skin = SkinManager.getInstance().getSkin(skinName);
		this.fontName = font;
		setupLabel(text, x, y, color, align);
	}
	
	public LabelActor(String id, UiEntity parent, String text, String skinName, String font, Color color, float x, float y, int align, boolean wrap )
	{
		super(parent, id );
		this.wrap = wrap;
		this.skin = SkinManager.getInstance().getSkin(skinName);
		this.fontName = font;
		setupLabel(text, x, y, color, align);
	}
	
	/**
	 * With scroll set, the label is wrapped in a ScrollPane, which then replaces it as the
	 * entity's actor.
	 */
	public LabelActor(String id, UiEntity parent, String text, String skinName, String font, Color color, float x, float y, int align, boolean wrap, boolean scroll )
	{
		super(parent, id );
		this.wrap = wrap;
		this.skin = SkinManager.getInstance().getSkin(skinName);
		this.fontName = font;
		setupLabel( text, x, y, color, align);
		if( scroll ) {
			this.scrollPane = new ScrollPane( this.label );
			this.setActor( this.scrollPane );
		}
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setupLabel(String text, float x, float y, Color fontColor, int align)
	{
		labelStyle = new Label.LabelStyle();
		ScaledFont sFont = FontManager.getFont( fontName );
		labelStyle.font = sFont.font;
		// Enables markup on the font's data object, so it applies to every label drawing with that
		// same font object.
		labelStyle.font.getData().markupEnabled = true;
		labelStyle.fontColor = fontColor;

		label = new Label( text, labelStyle );
		label.setWrap( wrap );

		label.setAlignment( align );
		// x and y are an anchor point. Unless left-aligned, the label moves left by its full width
		// when right-aligned or by half its width when centred, and likewise down unless
		// bottom-aligned. With width 80 and centred alignment, x 200 becomes 160. These sizes are
		// taken before setFontScale is applied below.
		if( ( align & Align.left ) == 0 )
		{
			if( ( align & Align.right ) != 0 )
				x -= label.getWidth();
			else
				x -= label.getWidth() / 2;
		}
		if( ( align & Align.bottom ) == 0 )
		{
			if( ( align & Align.top ) != 0 )
				y -= label.getHeight();
			else
				y -= label.getHeight() / 2;
		}
		this.text = text;
		label.setFontScale( sFont.scale );
		setActor( label );
		setPosition( x, y );
	}

	public void setLabelColor( Color color )
	{
		label.setColor( color );
	}

	public Label getLabel()
	{
		return label;
	}

	/**
	 * Short forms use the id "id" where none is given, empty text, skin skinFont and bottom-left
	 * alignment unless one is passed.
	 */
	public LabelActor( UiEntity parent, String font, Color color, int x, int y ) {
		this( "id", parent, "", "skinFont", font, color, x, y, Align.bottomLeft );
	}

	public LabelActor( String id, UiEntity parent, String font, Color color, int x, int y ) {
		this( id, parent, "", "skinFont", font, color, x, y, Align.bottomLeft );
	}

	public LabelActor( String id, UiEntity parent, String font, Color color, int x, int y, int align ) {
		this( id, parent, "", "skinFont", font, color, x, y, align );
	}
	
	public LabelActor( Stage stage, String font, Color color, float x, float y, int align ) {
		this( "id", stage, "", "skinFont", font, color, x, y, align );
	}
	
	public LabelActor( UiEntity parent, String font, Color color, float x, float y, int align ) {
		this( "id", parent, "", "skinFont", font, color, x, y, align );
	}

	/**
	 * Here the id is also the displayed text, and by position in the delegated call the text
	 * argument is passed as the font name.
	 */
	public LabelActor( Stage parent, String id, String text, Color color, int x, int y )
	{
		this( id, parent, id, "skinFont", text, color, x, y, Align.bottomLeft );
	}

	public LabelActor( UiEntity parent, String id, String text, Color color, int x, int y )
	{
		this( id, parent, id, "skinFont", text, color, x, y, Align.bottomLeft );
	}
	
	public LabelActor( Stage parent, String id, String text, Color color, float x, float y, int align )
	{
		this( id, parent, id, "skinFont", text, color, x, y, align );
	}

	public LabelActor( UiEntity parent, String id, String text, Color color, float x, float y, int align )
	{
		this( id, parent, id, "skinFont", text, color, x, y, align );
	}

	/**
	 * Does nothing before a label exists; otherwise it keeps the text field in step for
	 * measureText.
	 */
	public void setText( String text )
	{
		if( label != null )
		{
			label.setText( text );
			this.text = text;
		}
	}

	/**
	 * Reads the label's colour, while setAlpha writes the colour of getActor(), which is the
	 * scroll pane when one exists.
	 */
	public float getAlpha()
	{
		return label.getColor().a;
	}

	public void setAlpha( float alpha )
	{
		// Clamps to the range 0 to 1: 1.3 becomes 1.0 and -0.2 becomes 0.0.
		alpha = alpha < 0.0f ? 0.0f : alpha;
		alpha = alpha > 1.0f ? 1.0f : alpha;
		this.getActor().getColor().a = alpha;
	}

	@Override
	public float getWidth()
	{
		return label.getWidth();
	}

	@Override
	public float getHeight()
	{
		return label.getHeight();
	}

	public GlyphLayout getGlyphLayout()
	{
		return label.getGlyphLayout();
	}

	/**
	 * Sums each character's xadvance per line, keeps the widest line, and takes the height as the
	 * first character's glyph height times the line count. For "ab\ncde", lines is 2 and width is
	 * the larger of the a+b and c+d+e advances. It uses raw font data without the label's font
	 * scale, and empty text gives 0 by 0.
	 */
	public TextSize measureText()
	{
		TextSize size = new TextSize();
		int lines = 1;
		char c;

		float maxWidth = 0;
		float width = 0;
		for( int i = 0; i < text.length(); i++ )
		{
			c = text.charAt( i );
			if( c == '\n' )
			{
				maxWidth = Math.max( maxWidth, width );
				lines++;
				width = 0;
			}
			else
			{
				width += labelStyle.font.getData().getGlyph( c ).xadvance;
			}
		}
		size.width = Math.max( maxWidth, width );
		size.height = 0;
		if( text.length() > 0 )
		{
			c = text.charAt( 0 );
			size.height = labelStyle.font.getData().getGlyph( c ).height * lines;
		}
		return size;
	}

	public void setAlphaWhite( float alpha )
	{
		label.setColor( 1, 1, 1, alpha );
	}

	public void setLabelColorValue( Color color )
	{
		label.setColor( color );
	}
	
	public void setLabelRgba( float r, float g, float b, float a )
	{
		label.setColor(r, g, b, a);
	}

	/**
	 * Alternates alpha on the label: 0.5 seconds down to 0.5, then 0.5 seconds back to 1,
	 * repeating forever. Each call adds another repeating action.
	 */
	public void startBlink()
	{
		AlphaAction fadeOut = new AlphaAction();
		fadeOut.setDuration( 0.5f );
		fadeOut.setAlpha( 1.0f );

		AlphaAction fadeIn = new AlphaAction();
		fadeIn.setDuration( 0.5f );
		fadeIn.setAlpha( 0.5f );

		SequenceAction action = new SequenceAction( fadeIn, fadeOut );
		RepeatAction ra = new RepeatAction();
		ra.setCount( RepeatAction.FOREVER );
		ra.setAction( action );
		label.addAction( ra );
	}

	@Override
	public void SetAlign( int align )
	{
		label.setAlignment( align );
	}

	/**
	 * Sets the same bounds on the label and on the entity.
	 */
	@Override
	public void setBounds( float x, float y, float width, float height )
	{
		label.setBounds( x, y, width, height );
		super.setBounds( x, y, width, height );
	}

	public void setFontColor( Color color )
	{
		label.getStyle().fontColor = color;
	}

	public void addLabelAction( Action action )
	{
		this.getActor().addAction( action );
	}

	@Override
	public void debug(){
		label.debug();
		if( scrollPane != null )
			scrollPane.debug();
	};
	
	public String getText() {
		return label.getText().toString();
	}
	
	public void setFontScale(float scale) {
		label.setFontScale(scale);
	}

	public Label.LabelStyle getLabelStyle() {
		return label.getStyle();
	}

	public void setWrap(boolean wrap) {
		label.setWrap(wrap);
	}

	/**
	 * Clears the label and any scroll pane before the base disposal.
	 */
	@Override
	public void dispose() {
		label.clear();
		if( scrollPane != null )
			scrollPane.clear();
		super.dispose();
	}

	public void validateLabel(){
		label.validate();
	}

	/**
	 * y is the top edge, because the bounds start at y - height; y 500 with height 200 puts the
	 * pane's bottom at 300. Scrolling is enabled on both axes, and the method does nothing without
	 * a scroll pane.
	 */
	public void setScrollBoundsEnabled(int x, int y, int width, int height){
		if( scrollPane != null ){
			scrollPane.setBounds(x, y - height, width, height);
			scrollPane.setScrollingDisabled( false, false );
			scrollPane.setName( "scrollPane" );
		}
	}

	/**
	 * Same placement as setScrollBoundsEnabled, but scrolling is disabled on both axes.
	 */
	public void setScrollBoundsDisabled(int x, int y, int width, int height){
		if( scrollPane != null ){
			scrollPane.setBounds(x, y - height, width, height);
			scrollPane.setScrollingDisabled( true, true );
			scrollPane.setName( "scrollPane" );
		}
	}

	/**
	 * Replaces the whole pane style, so drawables set by an earlier setHorizontalScrollStyle are
	 * dropped. An empty name leaves that drawable unset. Needs the scroll constructor, since
	 * scrollPane is used without a null check.
	 */
	public void setVerticalScrollStyle(String skinName, String scroll, String scrollKnob) {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		if( ! scroll.equals("") )
			style.vScroll = SkinManager.getInstance().getSkin(skinName).getDrawable(scroll);
		if( ! scrollKnob.equals("") )
			style.vScrollKnob = SkinManager.getInstance().getSkin(skinName).getDrawable(scrollKnob);
		scrollPane.setStyle( style );
		scrollPane.layout();
	}

	/**
	 * Mirror of setVerticalScrollStyle for the horizontal bar; it also replaces the whole style,
	 * dropping vertical drawables.
	 */
	public void setHorizontalScrollStyle(String skinName, String scroll, String scrollKnob) {
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		if( ! scroll.equals("") )
			style.hScroll = SkinManager.getInstance().getSkin(skinName).getDrawable(scroll);
		if( ! scrollKnob.equals("") )
			style.hScrollKnob = SkinManager.getInstance().getSkin(skinName).getDrawable(scrollKnob);
		scrollPane.setStyle( style );
		scrollPane.layout();
	}
}
