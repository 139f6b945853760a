// The texture with its opacity scaled by opacity_value (0.1 to 1).
precision mediump float;
uniform sampler2D u_texture;
uniform float opacity_value;
varying vec4 v_color;
varying vec2 v_texCoords;

void main()
{
    vec4 color = texture2D(u_texture, v_texCoords) * v_color;
    gl_FragColor = vec4(color.rgb, color.a * opacity_value);
}
