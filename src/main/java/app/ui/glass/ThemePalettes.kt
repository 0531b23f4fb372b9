package app.ui.glass

import androidx.compose.ui.graphics.Color

/**
 * Dark base palette. It is the only palette that sets isLight, so any palette copied from it
 * reports isLight = false.
 */
val darkColors = BackdropPalette(
    background = Color(0xFF0B0C10),
    surface = Color(0xFF12151C),
    surfaceSubtle = Color(0xFF181C25),
    surfaceRaised = Color(0xFF1E2330),
    surfaceHigh = Color(0xFF2A303B),
    surfaceHighest = Color(0xFF353C49),
    border = Color(0xFF22262F),
    borderStrong = Color(0xFF2E3440),
    textPrimary = Color(0xFFE6E9EE),
    textSecondary = Color(0xFFA8AFBD),
    textTertiary = Color(0xFF8D95A5),
    textDisabled = Color(0xFF5E6678),
    accent = Color(0xFF7C9CFF),
    accentStrong = Color(0xFF2F5BEA),
    info = Color(0xFF6FD8E8),
    infoStrong = Color(0xFF3FB4C6),
    success = Color(0xFF4FD07A),
    warning = Color(0xFFFFCB5C),
    error = Color(0xFFFF6B6B),
    focusRing = Color(0xFF7C9CFF),
    highlight = Color(0xFFA4CE4E),
    iconPrimary = Color(0xFFA8AFBD),
    iconSecondary = Color(0xFF8D95A5),
    iconTertiary = Color(0xFF8D95A5),
    iconMuted = Color(0xFF8D95A5),
    accentContainer = Color(0xFF1C2440),
    accentBorder = Color(0xFF34447A),
    errorContainer = Color(0xFF3A1F23),
    errorBorder = Color(0xFF63303A),
    warningContainer = Color(0xFF362C18),
    selection = Color(0xFF1C2440),
    hover = Color(0xFF1A1E26),
    overlay = Color(0xFF10131A),
    panel = Color(0xFF12151C),
    titleBar = Color(0xFF0B0C10),
    divider = Color(0xFF22262F),
    pill = PillPalette(
        base = Color(0xFF1E2330),
        pressedOverride = Color(0xFFA8AFBD),
        onBase = Color(0xFF1C2440),
        goldenBase = Color(0xFFA9BEFF),
        goldenPressedOverride = Color(0xFF14333A),
        onGolden = Color(0xFF6FD8E8),
        tintBase = Color(0xFF15301F),
        onTint = Color(0xFF4FD07A),
        barWash = Color(0xFF3A1F23),
        destructiveBase = Color(0xFFFF8A8A),
        destructivePressedOverride = Color(0xFF362C18),
        onDestructive = Color(0xFFFFCB5C),
        scrim = Color(0xFF1C2440),
        inactiveResting = Color(0xFFA9BEFF)
    ),
    isLight = false
)

/**
 * Light base palette. isLight, backdropStyle, brandColor and useBrandColor are left at the
 * constructor defaults, and palettes copied from it inherit them.
 */
val lightColors = BackdropPalette(
    background = Color(0xFFF4F6FB),
    surface = Color(0xFFFFFFFF),
    surfaceSubtle = Color(0xFFF3F6FD),
    surfaceRaised = Color(0xFFEEF3FF),
    surfaceHigh = Color(0xFFE1E8F7),
    surfaceHighest = Color(0xFFD5DDF0),
    border = Color(0xFFE1E8F7),
    borderStrong = Color(0xFFD5DDF0),
    textPrimary = Color(0xFF0B0C10),
    textSecondary = Color(0xFF3C4558),
    textTertiary = Color(0xFF5B6478),
    textDisabled = Color(0xFF8D95A5),
    accent = Color(0xFF2F5BEA),
    accentStrong = Color(0xFF2449C4),
    info = Color(0xFF0E7A8C),
    infoStrong = Color(0xFF0B6574),
    success = Color(0xFF1A7F45),
    warning = Color(0xFF9A6200),
    error = Color(0xFFC62B2B),
    focusRing = Color(0xFF2F5BEA),
    highlight = Color(0xFF5E8F12),
    iconPrimary = Color(0xFF5B6478),
    iconSecondary = Color(0xFF5B6478),
    iconTertiary = Color(0xFF5B6478),
    iconMuted = Color(0xFF5B6478),
    accentContainer = Color(0xFFEEF3FF),
    accentBorder = Color(0xFFB9C9F5),
    errorContainer = Color(0xFFFBE9E9),
    errorBorder = Color(0xFFF2C9C9),
    warningContainer = Color(0xFFFFF4DC),
    selection = Color(0xFFEEF3FF),
    hover = Color(0xFFEEF2FA),
    overlay = Color(0xFFF8FAFF),
    panel = Color(0xFFFFFFFF),
    titleBar = Color(0xFFF4F6FB),
    divider = Color(0xFFE1E8F7),
    pill = PillPalette(
        base = Color(0xFFF3F6FD),
        pressedOverride = Color(0xFF3C4558),
        onBase = Color(0xFFEEF3FF),
        goldenBase = Color(0xFF2F5BEA),
        goldenPressedOverride = Color(0xFFE3F4F6),
        onGolden = Color(0xFF0E7A8C),
        tintBase = Color(0xFFE7F5EC),
        onTint = Color(0xFF1A7F45),
        barWash = Color(0xFFFBE9E9),
        destructiveBase = Color(0xFFC62B2B),
        destructivePressedOverride = Color(0xFFFFF4DC),
        onDestructive = Color(0xFF8A5800),
        scrim = Color(0xFFEEF3FF),
        inactiveResting = Color(0xFF2449C4)
    )
)

/**
 * Copied from lightColors, so only these four roles differ and every other role, including the
 * whole pill palette and isLight, stays as in lightColors. The overlay alpha 0x59 is 89/255, about
 * 35% white.
 */
val darkMediumContrast = lightColors.copy(
    textTertiary = Color(0xFF525B6E),
    warning = Color(0xFF8A5800),
    overlay = Color(0x59FFFFFF),
    backdropStyle = lightBackdropStyle
)

/**
 * Copied from darkColors, so the accent, status, container and selection roles are unchanged. The
 * overlay alpha 0x0F is 15/255, about 6% white.
 */
val darkHighContrast = darkColors.copy(
    background = Color(0xFF1A1B1E),
    surface = Color(0xFF202125),
    surfaceSubtle = Color(0xFF26272B),
    surfaceRaised = Color(0xFF2D2E33),
    surfaceHigh = Color(0xFF37393E),
    surfaceHighest = Color(0xFF424449),
    border = Color(0xFF2F3135),
    borderStrong = Color(0xFF3B3D42),
    textSecondary = Color(0xFFADB0B8),
    textTertiary = Color(0xFF8E9199),
    textDisabled = Color(0xFF60636B),
    iconPrimary = Color(0xFFADB0B8),
    iconSecondary = Color(0xFF8E9199),
    iconTertiary = Color(0xFF8E9199),
    iconMuted = Color(0xFF8E9199),
    hover = Color(0xFF26272B),
    overlay = Color(0x0FFFFFFF),
    panel = Color(0xFF202125),
    titleBar = Color(0xFF1A1B1E),
    divider = Color(0xFF2F3135),
    pill = darkColors.pill.copy(
        base = Color(0xFF2D2E33),
        pressedOverride = Color(0xFFADB0B8)
    ),
    backdropStyle = darkBackdropStyle
)

/**
 * Copied from darkColors, so isLight is false and backdropStyle is inherited from there. highlight
 * is not overridden, so it keeps darkColors' value 0xFFA4CE4E.
 */
val lightMediumContrast = darkColors.copy(
    background = Color(0xFF0E0E10),
    surface = Color(0xFF17171A),
    surfaceSubtle = Color(0xFF1F1F23),
    surfaceRaised = Color(0xFF29292E),
    surfaceHigh = Color(0xFF333339),
    surfaceHighest = Color(0xFF3D3D44),
    border = Color(0xFF2B2B30),
    borderStrong = Color(0xFF3D3D44),
    textPrimary = Color(0xFFF3F1EA),
    textSecondary = Color(0xFFB5B1A8),
    textTertiary = Color(0xFF9A968D),
    textDisabled = Color(0xFF6E6A63),
    accent = Color(0xFFFFC20E),
    accentStrong = Color(0xFFE8291C),
    info = Color(0xFF6EA0FF),
    infoStrong = Color(0xFF2563EB),
    success = Color(0xFF3DD68C),
    warning = Color(0xFFFF9A3D),
    error = Color(0xFFFF5A4F),
    focusRing = Color(0xFF6EA0FF),
    iconPrimary = Color(0xFFB5B1A8),
    iconSecondary = Color(0xFF9A968D),
    iconTertiary = Color(0xFF9A968D),
    iconMuted = Color(0xFF9A968D),
    accentContainer = Color(0xFF26262C),
    accentBorder = Color(0xFF45454D),
    errorContainer = Color(0xFF3A1E1C),
    errorBorder = Color(0xFF66302B),
    warningContainer = Color(0xFF3A2A16),
    selection = Color(0xFF26262C),
    hover = Color(0xFF1C1C1F),
    overlay = Color(0xFF141416),
    panel = Color(0xFF17171A),
    titleBar = Color(0xFF0E0E10),
    divider = Color(0xFF2B2B30),
    pill = PillPalette(
        base = Color(0xFF29292E),
        pressedOverride = Color(0xFFB5B1A8),
        onBase = Color(0xFF2A2A30),
        goldenBase = Color(0xFFFFC20E),
        goldenPressedOverride = Color(0xFF16233D),
        onGolden = Color(0xFF6EA0FF),
        tintBase = Color(0xFF15301F),
        onTint = Color(0xFF3DD68C),
        barWash = Color(0xFF3A1E1C),
        destructiveBase = Color(0xFFFF8A80),
        destructivePressedOverride = Color(0xFF3A2A16),
        onDestructive = Color(0xFFFF9A3D),
        scrim = Color(0xFF16233D),
        inactiveResting = Color(0xFF6EA0FF)
    ),
    brandColor = Color(0xFFE8291C),
    useBrandColor = true
)

/**
 * Copied from lightColors, so errorContainer, errorBorder, warningContainer and highlight keep
 * lightColors' values.
 */
val lightHighContrast = lightColors.copy(
    background = Color(0xFFF4F3EF),
    surface = Color(0xFFFFFFFF),
    surfaceSubtle = Color(0xFFF7F6F2),
    surfaceRaised = Color(0xFFEEEDE8),
    surfaceHigh = Color(0xFFE4E2DC),
    surfaceHighest = Color(0xFFD8D6CF),
    border = Color(0xFFE4E2DC),
    borderStrong = Color(0xFFD3D0C8),
    textPrimary = Color(0xFF141416),
    textSecondary = Color(0xFF45433E),
    textTertiary = Color(0xFF5E5B55),
    textDisabled = Color(0xFF8A867E),
    accent = Color(0xFF8A5E00),
    accentStrong = Color(0xFFD7261E),
    info = Color(0xFF1F5FD1),
    infoStrong = Color(0xFF1A4FB0),
    success = Color(0xFF1A7F45),
    warning = Color(0xFFA8480A),
    error = Color(0xFFC62B2B),
    focusRing = Color(0xFF1F5FD1),
    iconPrimary = Color(0xFF5E5B55),
    iconSecondary = Color(0xFF5E5B55),
    iconTertiary = Color(0xFF5E5B55),
    iconMuted = Color(0xFF5E5B55),
    accentContainer = Color(0xFFEFEEEA),
    accentBorder = Color(0xFFD3D0C8),
    selection = Color(0xFFEFEEEA),
    hover = Color(0xFFEFEEEA),
    overlay = Color(0xFFFAF9F6),
    panel = Color(0xFFFFFFFF),
    titleBar = Color(0xFFF4F3EF),
    divider = Color(0xFFE4E2DC),
    pill = PillPalette(
        base = Color(0xFFEFEEEA),
        pressedOverride = Color(0xFF45433E),
        onBase = Color(0xFFEFEEEA),
        goldenBase = Color(0xFF7A5400),
        goldenPressedOverride = Color(0xFFE6EEFB),
        onGolden = Color(0xFF1F5FD1),
        tintBase = Color(0xFFE7F5EC),
        onTint = Color(0xFF1A7F45),
        barWash = Color(0xFFFBE9E9),
        destructiveBase = Color(0xFFC62B2B),
        destructivePressedOverride = Color(0xFFFDEEE2),
        onDestructive = Color(0xFFA8480A),
        scrim = Color(0xFFE6EEFB),
        inactiveResting = Color(0xFF1A4FB0)
    ),
    brandColor = Color(0xFFD7261E),
    useBrandColor = true
)

// Weighted color stops: each pair is a relative weight and its color.
val highlightStops: List<Pair<Float, Color>> = listOf(
    5f to Color(0xFFFFC20E),
    1f to Color(0xFFE8291C),
    1f to Color(0xFFF3F1EA),
    1f to Color(0xFF2563EB)
)
