// The texture as it is, tinted by the vertex colour.
precision mediump float;
uniform sampler2D u_texture;
varying vec4 v_color;
varying vec2 v_texCoords;

void main()
{
    gl_FragColor = texture2D(u_texture, v_texCoords) * v_color;
}
