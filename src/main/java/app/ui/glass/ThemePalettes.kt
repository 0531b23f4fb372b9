package app.ui.glass

import androidx.compose.ui.graphics.Color

/**
 * Dark base palette. It is the only palette that sets light, so any palette copied from it
 * reports light = false.
 */
val darkColors = ConductorPalette(
    bg0 = Color(0xFF0B0C10),
    bg1 = Color(0xFF12151C),
    bg2 = Color(0xFF181C25),
    bg3 = Color(0xFF1E2330),
    bg4 = Color(0xFF2A303B),
    bg5 = Color(0xFF353C49),
    border = Color(0xFF22262F),
    borderStrong = Color(0xFF2E3440),
    text = Color(0xFFE6E9EE),
    textDim = Color(0xFFA8AFBD),
    textMuted = Color(0xFF8D95A5),
    textFaint = Color(0xFF5E6678),
    indigo = Color(0xFF7C9CFF),
    indigoDim = Color(0xFF2F5BEA),
    teal = Color(0xFF6FD8E8),
    tealDim = Color(0xFF3FB4C6),
    pass = Color(0xFF4FD07A),
    warn = Color(0xFFFFCB5C),
    fail = Color(0xFFFF6B6B),
    info = Color(0xFF7C9CFF),
    android = Color(0xFFA4CE4E),
    ios = Color(0xFFA8AFBD),
    projectCategoryUnits = Color(0xFF8D95A5),
    projectCategoryScenarios = Color(0xFF8D95A5),
    projectCategoryChains = Color(0xFF8D95A5),
    accentBg = Color(0xFF1C2440),
    accentBorder = Color(0xFF34447A),
    redBg = Color(0xFF3A1F23),
    redBorder = Color(0xFF63303A),
    amberBg = Color(0xFF362C18),
    indigoBg = Color(0xFF1C2440),
    line2 = Color(0xFF1A1E26),
    tint = Color(0xFF10131A),
    panelSurface = Color(0xFF12151C),
    pageSurface = Color(0xFF0B0C10),
    panelBorder = Color(0xFF22262F),
    pill = PillPalette(
        neutralBg = Color(0xFF1E2330),
        neutralFg = Color(0xFFA8AFBD),
        indigoBg = Color(0xFF1C2440),
        indigoFg = Color(0xFFA9BEFF),
        tealBg = Color(0xFF14333A),
        tealFg = Color(0xFF6FD8E8),
        passBg = Color(0xFF15301F),
        passFg = Color(0xFF4FD07A),
        failBg = Color(0xFF3A1F23),
        failFg = Color(0xFFFF8A8A),
        warnBg = Color(0xFF362C18),
        warnFg = Color(0xFFFFCB5C),
        infoBg = Color(0xFF1C2440),
        infoFg = Color(0xFFA9BEFF)
    ),
    light = false
)

/**
 * Light base palette. light, glass, primary and track are left at the
 * constructor defaults, and palettes copied from it inherit them.
 */
val lightColors = ConductorPalette(
    bg0 = Color(0xFFF4F6FB),
    bg1 = Color(0xFFFFFFFF),
    bg2 = Color(0xFFF3F6FD),
    bg3 = Color(0xFFEEF3FF),
    bg4 = Color(0xFFE1E8F7),
    bg5 = Color(0xFFD5DDF0),
    border = Color(0xFFE1E8F7),
    borderStrong = Color(0xFFD5DDF0),
    text = Color(0xFF0B0C10),
    textDim = Color(0xFF3C4558),
    textMuted = Color(0xFF5B6478),
    textFaint = Color(0xFF8D95A5),
    indigo = Color(0xFF2F5BEA),
    indigoDim = Color(0xFF2449C4),
    teal = Color(0xFF0E7A8C),
    tealDim = Color(0xFF0B6574),
    pass = Color(0xFF1A7F45),
    warn = Color(0xFF9A6200),
    fail = Color(0xFFC62B2B),
    info = Color(0xFF2F5BEA),
    android = Color(0xFF5E8F12),
    ios = Color(0xFF5B6478),
    projectCategoryUnits = Color(0xFF5B6478),
    projectCategoryScenarios = Color(0xFF5B6478),
    projectCategoryChains = Color(0xFF5B6478),
    accentBg = Color(0xFFEEF3FF),
    accentBorder = Color(0xFFB9C9F5),
    redBg = Color(0xFFFBE9E9),
    redBorder = Color(0xFFF2C9C9),
    amberBg = Color(0xFFFFF4DC),
    indigoBg = Color(0xFFEEF3FF),
    line2 = Color(0xFFEEF2FA),
    tint = Color(0xFFF8FAFF),
    panelSurface = Color(0xFFFFFFFF),
    pageSurface = Color(0xFFF4F6FB),
    panelBorder = Color(0xFFE1E8F7),
    pill = PillPalette(
        neutralBg = Color(0xFFF3F6FD),
        neutralFg = Color(0xFF3C4558),
        indigoBg = Color(0xFFEEF3FF),
        indigoFg = Color(0xFF2F5BEA),
        tealBg = Color(0xFFE3F4F6),
        tealFg = Color(0xFF0E7A8C),
        passBg = Color(0xFFE7F5EC),
        passFg = Color(0xFF1A7F45),
        failBg = Color(0xFFFBE9E9),
        failFg = Color(0xFFC62B2B),
        warnBg = Color(0xFFFFF4DC),
        warnFg = Color(0xFF8A5800),
        infoBg = Color(0xFFEEF3FF),
        infoFg = Color(0xFF2449C4)
    )
)

/**
 * Copied from lightColors, so only these four roles differ and every other role, including the
 * whole pill palette and light, stays as in lightColors. The tint alpha 0x59 is 89/255, about
 * 35% white.
 */
val darkMediumContrast = lightColors.copy(
    textMuted = Color(0xFF525B6E),
    warn = Color(0xFF8A5800),
    tint = Color(0x59FFFFFF),
    glass = GlassPalette.light
)

/**
 * Copied from darkColors, so the accent, status, container and selection roles are unchanged. The
 * tint alpha 0x0F is 15/255, about 6% white.
 */
val darkHighContrast = darkColors.copy(
    bg0 = Color(0xFF1A1B1E),
    bg1 = Color(0xFF202125),
    bg2 = Color(0xFF26272B),
    bg3 = Color(0xFF2D2E33),
    bg4 = Color(0xFF37393E),
    bg5 = Color(0xFF424449),
    border = Color(0xFF2F3135),
    borderStrong = Color(0xFF3B3D42),
    textDim = Color(0xFFADB0B8),
    textMuted = Color(0xFF8E9199),
    textFaint = Color(0xFF60636B),
    ios = Color(0xFFADB0B8),
    projectCategoryUnits = Color(0xFF8E9199),
    projectCategoryScenarios = Color(0xFF8E9199),
    projectCategoryChains = Color(0xFF8E9199),
    line2 = Color(0xFF26272B),
    tint = Color(0x0FFFFFFF),
    panelSurface = Color(0xFF202125),
    pageSurface = Color(0xFF1A1B1E),
    panelBorder = Color(0xFF2F3135),
    pill = darkColors.pill.copy(
        neutralBg = Color(0xFF2D2E33),
        neutralFg = Color(0xFFADB0B8)
    ),
    glass = GlassPalette.dark
)

/**
 * Copied from darkColors, so light is false and glass is inherited from there. android
 * is not overridden, so it keeps darkColors' value 0xFFA4CE4E.
 */
val lightMediumContrast = darkColors.copy(
    bg0 = Color(0xFF0E0E10),
    bg1 = Color(0xFF17171A),
    bg2 = Color(0xFF1F1F23),
    bg3 = Color(0xFF29292E),
    bg4 = Color(0xFF333339),
    bg5 = Color(0xFF3D3D44),
    border = Color(0xFF2B2B30),
    borderStrong = Color(0xFF3D3D44),
    text = Color(0xFFF3F1EA),
    textDim = Color(0xFFB5B1A8),
    textMuted = Color(0xFF9A968D),
    textFaint = Color(0xFF6E6A63),
    indigo = Color(0xFFFFC20E),
    indigoDim = Color(0xFFE8291C),
    teal = Color(0xFF6EA0FF),
    tealDim = Color(0xFF2563EB),
    pass = Color(0xFF3DD68C),
    warn = Color(0xFFFF9A3D),
    fail = Color(0xFFFF5A4F),
    info = Color(0xFF6EA0FF),
    ios = Color(0xFFB5B1A8),
    projectCategoryUnits = Color(0xFF9A968D),
    projectCategoryScenarios = Color(0xFF9A968D),
    projectCategoryChains = Color(0xFF9A968D),
    accentBg = Color(0xFF26262C),
    accentBorder = Color(0xFF45454D),
    redBg = Color(0xFF3A1E1C),
    redBorder = Color(0xFF66302B),
    amberBg = Color(0xFF3A2A16),
    indigoBg = Color(0xFF26262C),
    line2 = Color(0xFF1C1C1F),
    tint = Color(0xFF141416),
    panelSurface = Color(0xFF17171A),
    pageSurface = Color(0xFF0E0E10),
    panelBorder = Color(0xFF2B2B30),
    pill = PillPalette(
        neutralBg = Color(0xFF29292E),
        neutralFg = Color(0xFFB5B1A8),
        indigoBg = Color(0xFF2A2A30),
        indigoFg = Color(0xFFFFC20E),
        tealBg = Color(0xFF16233D),
        tealFg = Color(0xFF6EA0FF),
        passBg = Color(0xFF15301F),
        passFg = Color(0xFF3DD68C),
        failBg = Color(0xFF3A1E1C),
        failFg = Color(0xFFFF8A80),
        warnBg = Color(0xFF3A2A16),
        warnFg = Color(0xFFFF9A3D),
        infoBg = Color(0xFF16233D),
        infoFg = Color(0xFF6EA0FF)
    ),
    primary = Color(0xFFE8291C),
    track = true
)

/**
 * Copied from lightColors, so redBg, redBorder, amberBg and android keep
 * lightColors' values.
 */
val lightHighContrast = lightColors.copy(
    bg0 = Color(0xFFF4F3EF),
    bg1 = Color(0xFFFFFFFF),
    bg2 = Color(0xFFF7F6F2),
    bg3 = Color(0xFFEEEDE8),
    bg4 = Color(0xFFE4E2DC),
    bg5 = Color(0xFFD8D6CF),
    border = Color(0xFFE4E2DC),
    borderStrong = Color(0xFFD3D0C8),
    text = Color(0xFF141416),
    textDim = Color(0xFF45433E),
    textMuted = Color(0xFF5E5B55),
    textFaint = Color(0xFF8A867E),
    indigo = Color(0xFF8A5E00),
    indigoDim = Color(0xFFD7261E),
    teal = Color(0xFF1F5FD1),
    tealDim = Color(0xFF1A4FB0),
    pass = Color(0xFF1A7F45),
    warn = Color(0xFFA8480A),
    fail = Color(0xFFC62B2B),
    info = Color(0xFF1F5FD1),
    ios = Color(0xFF5E5B55),
    projectCategoryUnits = Color(0xFF5E5B55),
    projectCategoryScenarios = Color(0xFF5E5B55),
    projectCategoryChains = Color(0xFF5E5B55),
    accentBg = Color(0xFFEFEEEA),
    accentBorder = Color(0xFFD3D0C8),
    indigoBg = Color(0xFFEFEEEA),
    line2 = Color(0xFFEFEEEA),
    tint = Color(0xFFFAF9F6),
    panelSurface = Color(0xFFFFFFFF),
    pageSurface = Color(0xFFF4F3EF),
    panelBorder = Color(0xFFE4E2DC),
    pill = PillPalette(
        neutralBg = Color(0xFFEFEEEA),
        neutralFg = Color(0xFF45433E),
        indigoBg = Color(0xFFEFEEEA),
        indigoFg = Color(0xFF7A5400),
        tealBg = Color(0xFFE6EEFB),
        tealFg = Color(0xFF1F5FD1),
        passBg = Color(0xFFE7F5EC),
        passFg = Color(0xFF1A7F45),
        failBg = Color(0xFFFBE9E9),
        failFg = Color(0xFFC62B2B),
        warnBg = Color(0xFFFDEEE2),
        warnFg = Color(0xFFA8480A),
        infoBg = Color(0xFFE6EEFB),
        infoFg = Color(0xFF1A4FB0)
    ),
    primary = Color(0xFFD7261E),
    track = true
)

// Weighted color stops: each pair is a relative weight and its color.
val highlightStops: List<Pair<Float, Color>> = listOf(
    5f to Color(0xFFFFC20E),
    1f to Color(0xFFE8291C),
    1f to Color(0xFFF3F1EA),
    1f to Color(0xFF2563EB)
)
