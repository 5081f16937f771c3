/* Stand-in for DKPlayer 2.x (com.dueeeke.videoplayer): decoding player type; never created, there is no decoder. */
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
}
