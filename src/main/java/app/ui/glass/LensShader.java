/*
 * Compiles one SkSL runtime shader that draws a rounded-rectangle glass lens over content, and
 * shares it across the process. The effect is built lazily on the first call to sharedEffect. If
 * the build fails, the null it leaves is what every later caller gets. Callers bind the content
 * and frosted child shaders. They also set the lens rectangle, radius, bezel, zoom, light and line
 * uniforms.
 */
package app.ui.glass;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.skia.RuntimeEffect;

public final class LensShader {
    /**
     * Kotlin's default lazy is synchronized: the first caller compiles, others wait and then share
     * the result, null included.
     */
    private static final Lazy<RuntimeEffect> effectLazy = LazyKt.lazy(LensShader::buildEffect);

    private static final RuntimeEffect getEffect() {
        return effectLazy.getValue();
    }

    // A shader that fails to build yields null.
    private static final RuntimeEffect buildEffect() {
        try {
            // Inside the lens, each pixel samples content scaled about the centre by 1/zoom. The
            // sample is pushed inward along the edge normal by a refraction bend that grows toward
            // the rim. Red and blue are offset a little for a colour fringe. Frost mixes in the
            // frosted child, up to 0.55 at the rim. Pixels more than half a pixel outside draw
            // content unchanged.
            return RuntimeEffect.Companion.makeForShader("\nuniform shader content;\nuniform shader frosted;\nuniform float4 lens;\nuniform float radius;\nuniform float bezel;\nuniform float zoom;\nuniform float2 light;\nuniform float line;\n\nconst float IOR = 1.5;\nconst float MAX_BEND = 0.8411;\n\nfloat box(float2 p, float2 c, float2 hs, float r) {\n    float2 q = abs(p - c) - hs + r;\n    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;\n}\n\n// Samples stay inside the lens: what lies outside it may be clipped away (a scrolled list, the window's edge).\nhalf4 sampleAt(float2 p, float frost) {\n    float2 q = clamp(p, lens.xy + 0.5, lens.xy + lens.zw - 0.5);\n    return mix(content.eval(q), frosted.eval(q), frost);\n}\n\nhalf4 main(float2 p) {\n    float2 hs = lens.zw * 0.5;\n    float2 c = lens.xy + hs;\n    float r = min(radius, min(hs.x, hs.y));\n    float d = box(p, c, hs, r);\n    // Past the edge's last half pixel the tray is left as it is; across it the lens blends in, so the edge is smooth.\n    if (d > 0.5) return content.eval(p);\n    float coverage = clamp(0.5 - d, 0.0, 1.0);\n    float2 n = normalize(float2(\n        box(p + float2(1.0, 0.0), c, hs, r) - box(p - float2(1.0, 0.0), c, hs, r),\n        box(p + float2(0.0, 1.0), c, hs, r) - box(p - float2(0.0, 1.0), c, hs, r)) + 0.0001);\n    // u: 1 at the rim, 0 where the edge's curve ends. The edge is a quarter circle; its slope tilts the surface.\n    float u = 1.0 - clamp(-d / bezel, 0.0, 1.0);\n    float tilt = atan(u / sqrt(max(1.0 - u * u, 0.0004)));\n    float bent = (tilt - asin(sin(tilt) / IOR)) / MAX_BEND;\n    // At rest (zoom 1) the middle is sampled pixel for pixel, so the label stays as crisp as the tray around it.\n    float2 base = c + (p - c) / zoom;\n    float2 bend = -n * bent * bezel * 0.85;\n    float frost = 0.55 * u * u;\n    float fringe = bent * 0.1;\n    half4 g = sampleAt(base + bend, frost);\n    half4 col = half4(\n        sampleAt(base + bend * (1.0 + fringe), frost).r, g.g, sampleAt(base + bend * (1.0 - fringe), frost).b, g.a);\n    // The rim: a crisp line of light all around, brightest where it faces the light and on the opposite corner.\n    float edge = 1.0 - smoothstep(0.0, line, -d);\n    float facing = abs(dot(n, light));\n    float lit = edge * (0.45 + 0.55 * facing) + pow(u, 6.0) * facing * 0.18;\n    half4 glass = col + half4(lit, lit, lit, lit) * (1.0 - col.a * 0.4);\n    return mix(content.eval(p), glass, coverage);\n}\n");
        } catch (Throwable e) {
            // The error is dropped.
            return null;
        }
    }

    /**
     * May return null when compilation failed, so callers must handle a missing effect.
     */
    public static final RuntimeEffect sharedEffect() {
        return getEffect();
    }
}
