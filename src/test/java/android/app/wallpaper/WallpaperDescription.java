package android.app.wallpaper;

/** Named by Robolectric 4.18.1's ShadowWallpaperManager but absent from SDK 35. */
public final class WallpaperDescription {
}
