// Stands in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names and its SDK 35 jar lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}
