// Stands in for the ijkplayer engine, whose native library can't load here: it plays through android.media.MediaPlayer.
package org.zendevex.artplayer.ijk;

import android.media.MediaPlayer;

public class IjkPlayer extends MediaPlayer {
}
