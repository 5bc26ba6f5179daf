/*
 * Holds GLSL source for one vertex shader and four fragment shaders as package-visible strings.
 * They use the attribute and uniform names of libGDX's SpriteBatch (a_position, a_color,
 * a_texCoord0, u_projTrans, u_texture), so any of them can be compiled into a ShaderProgram and
 * set on a batch.
 */
package com.talsano.mysticheroes.google.ui3;

public class ShaderSources {
	/**
	 * Passes the vertex colour and texture coordinates through unchanged and projects the position
	 * with u_projTrans.
	 */
	static String vertexSource  = "attribute vec4 a_position;\n" + 
	        "attribute vec4 a_color;\n" + 
	        "attribute vec2 a_texCoord0;\n" + 
	        "\n" + 
	        "uniform mat4 u_projTrans;\n" + 
	        "\n" + 
	        "varying vec4 v_color;\n" + 
	        "varying vec2 v_texCoords;\n" + 
	        "\n" + 
	        "void main() {\n" + 
	        "    v_color = a_color;\n" + 
	        "    v_texCoords = a_texCoord0;\n" +
			"\t vec4 position = u_projTrans * a_position;" +
	        "    gl_Position = position;\n" + 
			"}";
	/**
	 * Reads the texture's alpha as a distance value. Alpha ramps up between -1/16 and 1/16 around
	 * outlineDistance 0; for example, a distance of 0.03 gives an alpha factor of about 0.83.
	 */
	static String outlineFragmentSource = 
			"#ifdef GL_ES\n" + 
			"    precision mediump float;\n" + 
			"#endif\n" + 
			"\n" + 
			"varying vec4 v_color;\n" + 
			"varying vec2 v_texCoords;\n" + 
			"uniform sampler2D u_texture;\n" + 
			"\n" + 
			"const float outlineDistance = 0.0;\n" + 
			"#define outlineColor v_color\n" + 
			"const float smoothing = 1.0/16.0;\n" + 
			"void main() {\n" + 
			"\n" + 
			"\tfloat distance = texture2D(u_texture, v_texCoords).a;\n" + 
			"\tfloat outlineFactor = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);\n" + 
			"\tvec4 color = mix(outlineColor, v_color, outlineFactor);\n" + 
			"\tfloat alpha = smoothstep(outlineDistance - smoothing, outlineDistance + smoothing, distance);\n" + 
			"   gl_FragColor = vec4(color.rgb, color.a * alpha);\n" + 
			"}";
	/**
	 * Standard sprite output: the texel multiplied by the vertex colour.
	 */
	static String spriteFragmentSource  = "#ifdef GL_ES\n" + 
			"    precision mediump float;\n" + 
			"#endif\n" + 
			"\n" + 
			"varying vec4 v_color;\n" + 
			"varying vec2 v_texCoords;\n" + 
			"uniform sampler2D u_texture;\n" + 
			"void main() {\n" + 
			"\n" + 
			"    gl_FragColor = texture2D(u_texture, v_texCoords) * v_color;\n" + 
			"}";
	/**
	 * Takes RGB only from the vertex colour and uses the texture alpha as a distance with an edge
	 * at 0.5 and smoothing of 1/128. A distance of 0.5 yields alpha 0.5, and anything below
	 * 0.4921875 is fully transparent.
	 */
	static String smoothFragmentSource = "#ifdef GL_ES\n" + 
			"    precision mediump float;\n" + 
			"#endif\n" + 
			"\n" + 
			"varying vec4 v_color;\n" + 
			"varying vec2 v_texCoords;\n" + 
			"uniform sampler2D u_texture;\n" + 
			"\n" + 
			"const float smoothing = 1.0/128.0;\n" + 
			"void main() {\n" + 
			"\n" + 
			"\tvec4 tex = texture2D(u_texture, v_texCoords);\n" + 
			"\tfloat distance = texture2D(u_texture, v_texCoords).a;" + 
			"\tfloat alpha = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);\n" + 
			"   gl_FragColor = vec4(v_color.rgb, v_color.a * alpha);\n" + 
			"}";
	/**
	 * Measures each fragment's distance from the screen centre using a fixed 730 by 1280
	 * resolution, then blends the texel halfway toward a darkened copy. At a corner, len is about
	 * 0.707, the vignette is about 0.026, and RGB ends at about 0.51 of the texel.
	 */
	static String vignetteFragmentSource = "#ifdef GL_ES\n" + 
			"    precision mediump float;\n" + 
			"#endif\n" + 
			"\n" + 
			"varying vec4 v_color;\n" + 
			"varying vec2 v_texCoords;\n" + 
			"uniform sampler2D u_texture;\n" + 
			"\n" + 
			"const float outlineDistance = 0.0;\n" + 
			"#define outlineColor v_color\n" + 
			"const float smoothing = 1.0/16.0;\n" + 
			"const float RADIUS = 0.75;\n" + 
			"const float SOFTNESS = 0.45;\n" + 
			"const vec2 resolution = vec2(730, 1280);\n" + 
			"void main() {\n" + 
			"\n" + 
			"\tvec4 texColor = texture2D(u_texture, v_texCoords);\n" + 
			"\tvec2 position = (gl_FragCoord.xy / resolution.xy) - vec2(0.5, 0.5);\n" + 
			"\t\n" + 
			"\tfloat len = length(position);\n" + 
			"\t\n" + 
			"\tfloat vignette = smoothstep(RADIUS, RADIUS-SOFTNESS, len);\n" + 
			"\t\n" + 
			"\ttexColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);\n" + 
			"\t\n" + 
			"\tgl_FragColor = texColor * v_color;\n" + 
			"}";
}
