package com.talsano.mysticheroes.google.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Shaders the widgets switch the batch to while they draw: shader grays an image out, pressedShader
 * darkens a pressed button, highlightShader brightens a unit. They are built on first use (on the
 * render thread); one that fails to compile stays null, which gives the batch its default shader.
 */
public class ShaderHolder {

	private static final String VERTEX =
			"attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
			+ "  v_color.a = v_color.a * (255.0/254.0);\n"
			+ "  v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
			+ "  gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
			+ "}\n";

	private static final String FRAGMENT_HEAD =
			"#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "void main() {\n"
			+ "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n";

	public static ShaderProgram shader = create("  float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n  gl_FragColor = vec4(g, g, g, c.a);\n");
	public static ShaderProgram pressedShader = create("  gl_FragColor = vec4(c.rgb * 0.6, c.a);\n");
	public static ShaderProgram highlightShader = create("  gl_FragColor = vec4(min(c.rgb * 1.5, vec3(1.0)), c.a);\n");

	private static ShaderProgram create(String body) {
		if (Gdx.gl == null) {
			return null;
		}
		ShaderProgram program = new ShaderProgram(VERTEX, FRAGMENT_HEAD + body + "}\n");
		if (!program.isCompiled()) {
			Gdx.app.error("ShaderHolder", "compilation failed:\n" + program.getLog());
			program.dispose();
			return null;
		}
		return program;
	}
}
