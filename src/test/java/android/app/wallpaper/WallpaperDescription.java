package android.app.wallpaper;

/** Absent from SDK 35 but named by Robolectric 4.18.1's ShadowWallpaperManager: lets that shadow load. */
public final class WallpaperDescription {
}
